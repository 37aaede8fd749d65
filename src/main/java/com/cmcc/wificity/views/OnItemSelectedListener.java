package com.cmcc.wificity.views;

/**
 * Receives the list position of the clicked PopupMenuHolder item.
 */
public abstract interface OnItemSelectedListener {
	public abstract void onItemSelected(Integer paramInteger);
}
