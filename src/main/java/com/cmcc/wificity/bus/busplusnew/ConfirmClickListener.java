/*
 * Toggles the step list; opening it sets lastState to 2 so BusTimeCallback refreshes arrival times
 * without the loading indicator, while closing it makes no request.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
  final SmartBusTransferMapActivity activity;
  
  ConfirmClickListener(SmartBusTransferMapActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onClick(View v) {
    if (activity.stepList.getVisibility() == View.VISIBLE) {
          activity.stepList.setVisibility(View.GONE);
    } else {
          activity.stepList.setVisibility(View.VISIBLE);
          activity.lastState = 2;
          activity.requestBusTimes();
    }
  }
}
