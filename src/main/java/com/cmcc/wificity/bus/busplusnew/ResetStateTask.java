/*
 * Posted two seconds after toggling an open info panel, it simply dismisses the loading indicator.
 */
package com.cmcc.wificity.bus.busplusnew;

final class ResetStateTask implements Runnable {
  final ToggleClickListener listener;
  
  ResetStateTask(ToggleClickListener listener) {
    this.listener=listener;
  }
  
  @Override
  public final void run() {
      listener.activity.dismissLoading();
  }
}
