/*
 * Holds the filter popup window, its list and the FilterListener that list taps report to; both
 * helpers tolerate a popup that is still null.
 */
package com.cmcc.wificity.message.person;

import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 消息过滤
 */
public final class FilterPopupMenu {

	PopupWindow popup;

	FilterListener listener;

	ListView listView;

	public final boolean isPopupShowing() {
		return popup != null && popup.isShowing();
	}

	public final void dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
}
