/*
 * Toggles whether the password field on the set-password screen shows plain text. Checked swaps in
 * a transformation that leaves the characters visible, and unchecked restores the masking one. The
 * typed text is untouched either way; only how it is displayed changes.
 */
package com.cmcc.wificity.activity.userinfo;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {
	final UserRegisterSetPasswordActivity activity;

	PasswordVisibilityListener(UserRegisterSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
		if(ischeck) {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
