/*
 * Text watcher for the username field. With focus and non-empty text the clear button is shown.
 * Otherwise the button is hidden and the logo returns to a fixed image resource.
 */
package com.cmcc.wificity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class UsernameTextWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.usernameInput.hasFocus()
				&& activity.usernameInput.getText() != null
				&& !"".equals(activity.usernameInput.getText().toString())) {
			activity.clearUsernameButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearUsernameButton.setVisibility(View.INVISIBLE);
			// A logo picked from a saved account is therefore reset once the username is cleared
			// or loses focus during a change.
			activity.logoImage.setImageResource(2130903209);
		}

	}
	
	UsernameTextWatcher(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
