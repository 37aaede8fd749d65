/*
 * Touch listener on the username field that sets the clear button and logo as UsernameTextWatcher
 * does, but without the focus check.
 */
package com.cmcc.wificity.activity;

import android.view.MotionEvent;
import android.view.View;

final class UsernameTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (activity.usernameInput.getText() != null
				&& !"".equals(activity.usernameInput.getText().toString())) {
			activity.clearUsernameButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearUsernameButton.setVisibility(View.INVISIBLE);
			activity.logoImage.setImageResource(2130903209);
		}
		// Returning false leaves the touch unconsumed, so the field still handles focus and cursor
		// placement.
		return false;
	}
	
	UsernameTouchListener(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
