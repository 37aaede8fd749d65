/*
 * Callback that PopupMenuHelper notifies when its popup window is dismissed.
 */
package com.cmcc.wificity.views;

public abstract interface MenuDismissCallback {
  public abstract void onDismiss();
}
