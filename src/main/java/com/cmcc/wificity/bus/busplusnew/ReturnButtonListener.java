/*
 * Return button handler for the user advice screen; a tap finishes the activity without submitting
 * anything.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class ReturnButtonListener implements View.OnClickListener {
  final SmartBusUserAdviceActivity activity;
  
  ReturnButtonListener(SmartBusUserAdviceActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onClick(View v) {
      activity.finish();
  }
}
