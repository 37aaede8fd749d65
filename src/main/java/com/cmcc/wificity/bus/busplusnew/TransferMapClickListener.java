/*
 * Map listener for the transfer screen: tapping the map hides any open info window, while POI taps
 * are ignored and return false.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class TransferMapClickListener implements BaiduMap.OnMapClickListener {
  final SmartBusTransferMapActivity activity;
  
  TransferMapClickListener(SmartBusTransferMapActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final boolean onMapPoiClick(MapPoi loc) {
    return false;
  }
  
  @Override
  public final void onMapClick(LatLng loc) {
    activity.baiduMap.hideInfoWindow();
  }
}
