/*
 * Handles marker taps on the station map. A station marker shows the matching stop's name in an
 * info window at the marker, and a bus marker recentres the map on it. Always returns true,
 * consuming the tap.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final SmartBusStationBusMapActivity activity;
    MarkerClickListener(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        activity.baiduMap.hideInfoWindow();
        LatLng llcenter = marker.getPosition();
        // The position is projected to screen pixels and back, and the result anchors both the
        // info window and the recentring.
        Point pcenter = activity.baiduMap.getProjection().toScreenLocation(
                llcenter);
        LatLng newcenter = activity.baiduMap.getProjection()
                .fromScreenLocation(pcenter);
        // Markers are matched by identity. Index i of stationMarkers is read from arrivalList at
        // the same index, so both lists must stay in the same order and arrivalList must be at
        // least as long.
        for (int i = 0; i < activity.stationMarkers.size(); i++)
        {
            if (activity.stationMarkers.get(i) == marker)
            {
                activity.busTimeTextView
                        .setText(activity.arrivalList.get(i)
                                .getStationName());
                activity.infoWindow = new InfoWindow(
                        activity.overlayView, newcenter, 0);
                activity.baiduMap.showInfoWindow(activity.infoWindow);
            }
        }
        for (int i = 0; i < activity.busOverlays.size(); i++)
        {
            if (activity.busOverlays.get(i) == marker)
            {
                MapStatusUpdate u1 = MapStatusUpdateFactory
                        .newLatLng(newcenter);
                activity.baiduMap.setMapStatus(u1);
            }
        }
        return true;
    }
}
