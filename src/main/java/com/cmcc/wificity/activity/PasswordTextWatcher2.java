/*
 * Text watcher for the password field that shows its clear button only while the field has focus
 * and non-empty text, checked again on every change.
 */
package com.cmcc.wificity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher2 implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The field's own state is read rather than the CharSequence argument. For example,
		// clearing the field to "" hides the button.
		if (activity.passwordInput.hasFocus()
				&& activity.passwordInput.getText() != null
				&& !"".equals(activity.passwordInput.getText().toString())) {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearPasswordButton.setVisibility(View.INVISIBLE);
		}
	}
	
	PasswordTextWatcher2(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
