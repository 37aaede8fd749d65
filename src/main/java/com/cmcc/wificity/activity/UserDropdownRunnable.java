/*
 * Runnable that toggles the saved-account popup. A hidden popup is shown below rootLayout, shifted
 * 3 dp left and 5 px down. A visible popup is dismissed, and the username clear button reappears
 * if the focused username field has text.
 */
package com.cmcc.wificity.activity;

import android.view.View;

import com.cmcc.wificity.utils.DensityUtils;

final class UserDropdownRunnable implements Runnable {

	@Override
	public void run() {
		// Nothing happens while the popup has not been created.
		if (activity.accountPopup != null) {
			if (!activity.accountPopup.isShowing()) {
				activity.accountPopup.showAsDropDown(
						activity.rootLayout,
						-DensityUtils.dpToPx(3), 5);
			} else {
				activity.accountPopup.dismiss();
				if (activity.usernameInput.hasFocus()
						&& activity.usernameInput.getText() != null
						&& !"".equals(activity.usernameInput
								.getText().toString())) {
					activity.clearUsernameButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	UserDropdownRunnable(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
