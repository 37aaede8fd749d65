/*
 * Tracks a countdown for the transfer map on the UI thread. Values below maxCount set infoShowing.
 * maxCount interrupts transitHelper, clears infoShowing and resets selectedMarkerIndex to -1, so
 * no marker stays selected. Negative message codes are ignored.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class TransferMapHandler extends Handler
{
    final SmartBusTransferMapActivity activity;
    TransferMapHandler(SmartBusTransferMapActivity come)
    {
        activity = come;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what >= 0)
        {
            if (msg.what == BusPlusHelper.maxCount)
            {
                if (activity.transitHelper != null)
                {
                    activity.transitHelper.interrupt();
                }
                activity.infoShowing = false;
                activity.selectedMarkerIndex = -1;
            }
            else
            {
                activity.infoShowing = true;
                int what = msg.what;
            }
        }
    }
}
