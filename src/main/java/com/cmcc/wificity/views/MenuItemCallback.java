package com.cmcc.wificity.views;

/**
 * Receives the view id of the clicked PopupMenuHelper item.
 */
public abstract interface MenuItemCallback {
  public abstract void onItemSelected(Integer paramInteger);
}
