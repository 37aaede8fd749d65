package com.cmcc.wificity.views;

/**
 * Callback that PopupMenuHolder notifies when its popup window is dismissed.
 */
public abstract interface OnDismissCallback {
	public abstract void onDismiss();
}
