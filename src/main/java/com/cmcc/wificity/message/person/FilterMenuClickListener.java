/*
 * Toggles the filter popup from the title bar menu button: a click closes it when it is shown, and
 * otherwise drops it down anchored below the clicked view.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 二级菜单点击事件
 * 
 */
final class FilterMenuClickListener implements OnClickListener {
	
	final MessageActivity activity;
	
	FilterMenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupHolder.isPopupShowing()) {
			activity.popupHolder.dismissPopup();
		} else {
			final FilterPopupMenu menu = activity.popupHolder;
			// A popup that was never created is skipped rather than shown.
			if (menu.popup != null) {
				menu.popup.showAsDropDown(v);
			}
		}
	}
}
