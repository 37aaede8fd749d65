/*
 * Dispatches messages by their what value. 0 starts NewSmartBusMainActivity with an intent built
 * from activity.getActivity(), 1 calls BusPlusHelper.startLocation(), and any other value does
 * nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class MainHandler extends Handler {
    final SmartBusMainActivity activity;

    MainHandler(SmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(activity.getActivity(), NewSmartBusMainActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                BusPlusHelper.startLocation();
                break;
        }
    }
}
