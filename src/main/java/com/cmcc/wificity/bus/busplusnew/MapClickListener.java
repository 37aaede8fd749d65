/*
 * Handles taps on the station map. Tapping the map hides the open info window, and POI taps are
 * reported as unhandled (false), so the map keeps its default behaviour.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements BaiduMap.OnMapClickListener
{
    final SmartBusStationBusMapActivity activity;
    MapClickListener(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }
    
    @Override
    public boolean onMapPoiClick(MapPoi poi)
    {
        return false;
    }
    
    @Override
    public void onMapClick(LatLng latLng)
    {
        activity.baiduMap.hideInfoWindow();
    }
}
