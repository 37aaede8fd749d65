/*
 * Provides one lazily created listener, which BusPlusHelper registers with the location client;
 * each usable fix it receives updates BusPlusHelper's latitude and longitude.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.Locale;

//全局
public final class LocationReceiver implements BDLocationListener {
    private static LocationReceiver instance;

    private LocationReceiver() {
    }

    public static LocationReceiver getInstance() {
        // Not synchronized: the first call creates the instance, and later calls return it.
        if (instance == null) {
            instance = new LocationReceiver();
        }
        return instance;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            double longitude = 0.0D;
            double latitude = 0.0D;

            // 解析失败时保持 0，不更新坐标
            try {
                longitude = Double.parseDouble(String.format(Locale.US, "%f", new Object[]{Double.valueOf(bdLocation.getLongitude())}));
            } catch (Exception ignored) {
            }

            try {
                latitude = Double.parseDouble(String.format(Locale.US, "%f", new Object[]{Double.valueOf(bdLocation.getLatitude())}));
            } catch (Exception ignored) {
            }

            // The six-decimal formatted copies only decide whether the fix is accepted, and the
            // raw coordinates are what gets stored. A fix with either coordinate zero is ignored,
            // so the previous position stays.
            if (longitude != 0.0D && latitude != 0.0D) {
                BusPlusHelper.longitude = bdLocation.getLongitude();
                BusPlusHelper.latitude = bdLocation.getLatitude();
            }

        }
    }

    @Override
    public final void onReceivePoi(BDLocation bdLocation) {
    }
}
