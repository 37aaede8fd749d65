/*
 * Shared state read by PopupItemClickListener and PopupDismissListener: the two callbacks and the
 * popup window.
 */
package com.cmcc.wificity.views;

import android.widget.PopupWindow;

public final class PopupMenuHolder {
	public OnItemSelectedListener itemListener;
	public OnDismissCallback dismissListener;
	public PopupWindow popupWindow;
}
