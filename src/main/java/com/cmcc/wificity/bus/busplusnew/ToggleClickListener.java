/*
 * Toggles live bus-time display on the transfer map. When the info panel isn't showing it resets
 * lastState to -1, requests bus times, starts a TransitHelper ticker and schedules
 * RefreshCheckTask after 2 s; otherwise it shows loading and schedules ResetStateTask to hide it 2
 * s later.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final SmartBusTransferMapActivity activity;

    ToggleClickListener(final SmartBusTransferMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.infoShowing) {
            activity.lastState = -1; activity.requestBusTimes();
            activity.transitHelper = new TransitHelper(activity);
            activity.transitHelper.start();

            (new Handler()).postDelayed(new RefreshCheckTask(ToggleClickListener.this), 2000);
        } else if (activity.infoShowing) {
              activity.showLoading();
            
              (new Handler()).postDelayed(new ResetStateTask(ToggleClickListener.this), 2000);
        }
    }
}
