package com.cmcc.wificity.views;

import android.widget.PopupWindow;

/**
 * Passes the popup window's dismiss event from PopupMenuHelper on to its MenuDismissCallback, and
 * does nothing if none is set.
 */
final class MenuDismissListener implements PopupWindow.OnDismissListener {
	final PopupMenuHelper helper;

	MenuDismissListener(PopupMenuHelper paramPopupMenuHelper) {
		helper = paramPopupMenuHelper;
	}

	@Override
	public final void onDismiss() {
		if (this.helper.dismissListener != null)
			this.helper.dismissListener.onDismiss();
	}
}
