/*
 * Background thread that steps selectedMarkerIndex forward, posting each new value as a message to
 * the activity's mapHandler.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class TransitHelper extends Thread {
  final SmartBusTransferMapActivity activity;
  
  TransitHelper(SmartBusTransferMapActivity activity) {
    this.activity = activity;
  }
  
  // Sends one tick per second to the map handler until the limit is reached.
  @Override
  public final void run() {
      while (true) {
        // The index grows before the check, so with maxCount 3 and a start of 0, messages 1 and 2
        // are sent a second apart, then 3 is sent and the loop ends.
        activity.selectedMarkerIndex++;
          try {
              if (activity.selectedMarkerIndex < BusPlusHelper.maxCount) {
                  activity.mapHandler.sendEmptyMessage(activity.selectedMarkerIndex);
                  sleep(1000);
              } else {
                  activity.mapHandler.sendEmptyMessage(activity.selectedMarkerIndex);
                  break;
              }
          } catch (final Exception e) {
              e.printStackTrace();
          }
      }
  }
}
