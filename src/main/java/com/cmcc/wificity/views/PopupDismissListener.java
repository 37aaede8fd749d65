package com.cmcc.wificity.views;

import android.widget.PopupWindow;

/**
 * Passes a popup window's dismiss event on to the PopupMenuHolder's OnDismissCallback, if one is
 * set.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupMenuHolder holder;

	public PopupDismissListener(PopupMenuHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onDismiss() {
		if (this.holder.dismissListener != null)
			this.holder.dismissListener.onDismiss();
	}
}
