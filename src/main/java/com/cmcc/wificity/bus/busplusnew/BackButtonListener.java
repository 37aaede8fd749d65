/*
 * Back button handler for the transfer map screen that simply finishes the activity on tap.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
  final SmartBusTransferMapActivity activity;
  
  BackButtonListener(SmartBusTransferMapActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
