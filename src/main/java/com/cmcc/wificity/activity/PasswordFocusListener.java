/*
 * Focus listener for the password field. Gaining focus with non-empty text hides the username
 * clear button and shows the password clear button. Losing focus, or an empty field, hides the
 * password clear button.
 */
package com.cmcc.wificity.activity;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && activity.passwordInput.getText() != null
				&& !"".equals(activity.passwordInput.getText().toString())) {
			activity.clearUsernameButton.setVisibility(View.INVISIBLE);
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearPasswordButton.setVisibility(View.INVISIBLE);
		}
	}
	
	PasswordFocusListener(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
