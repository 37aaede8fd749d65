/*
 * Delayed check after opening the info panel: state 0 means times already arrived, so loading
 * hides; otherwise state 1 lets BusTimeCallback hide it.
 */
package com.cmcc.wificity.bus.busplusnew;

final class RefreshCheckTask implements Runnable {
  final ToggleClickListener listener;
  
  RefreshCheckTask(ToggleClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void run() {
      if (listener.activity.lastState == 0) { listener.activity.dismissLoading(); }
      else { listener.activity.lastState = 1; }
  }
}
