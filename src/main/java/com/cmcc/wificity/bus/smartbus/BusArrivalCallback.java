/*
 * Checks live arrival data for one bus against the stored arrival reminders and fires the
 * reminders that are due. onSuccess takes the device ID of the first bus and loads the reminders
 * saved for that device. It then compares each reminder with every entry of the line's arrival
 * list by station name. A due reminder is deleted from the reminder database and then shown as a
 * dialog-styled SmartBusRemindActivity. onStart, onFailure and onFinish do nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.SmartBusRemindActivity;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.tytx.plugin.ProxyActivity;

import java.util.List;

/**
 * 到站提醒回调
 */
final class BusArrivalCallback implements ResultCallback {
    final NewSmartBusMainActivity activity;

    BusArrivalCallback(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object obj) {
        LineArraivlTime bus = (LineArraivlTime) obj;
        // A null result, or one with no buses, skips all work, and only the first bus in the list
        // is matched against reminders.
        if (bus != null && bus.getBusList() != null && bus.getBusList().size() > 0) {
            List<SmartBusRemindBean> waitPassengers = SmartBusRemindDb
                    .getSharedInstance(activity.getApplicationContext()).queryByDeviceId(bus.getBusList().get(0).getDeviceID());
            for (SmartBusRemindBean waitPassenger : waitPassengers) {
                for (ArraivlTimeBean arrivalList : bus.getList()) {
                    if (waitPassenger.getStationName().equals(arrivalList.getStationName())) {
                        // A reminder is due when the bus is between 1 and remindNum stops away.
                        // Example: with remindNum 3, stationNum 1, 2 or 3 fires, while 0 or 4 does
                        // not.
                        if (arrivalList.getStationNum() > 0
                                && arrivalList.getStationNum() <= waitPassenger.getRemindNum()) {
                            // The row is deleted before the dialog starts, so later polls for this
                            // device no longer find it and each reminder is shown once.
                            SmartBusRemindDb.getSharedInstance(activity.getActivity()).deleteById(waitPassenger.getId());
                            Intent intent = new Intent(activity.getApplicationContext(), SmartBusRemindActivity.class);
                            intent.putExtra("FLAG_APPLY_STYLE", R.style.DialogTheme);
                            intent.putExtra("stationName", waitPassenger.getStationName());
                            // remindNum is sent as a String, so 3 arrives as "3".
                            intent.putExtra("remindNum", waitPassenger.getRemindNum()+"");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(intent);
                        } else
                            continue;
                    } else
                        continue;
                }
            }
        }
    }

    @Override
    public final void onFailure(String arg0) {
    }

    @Override
    public final void onFinish() {
    }
}
