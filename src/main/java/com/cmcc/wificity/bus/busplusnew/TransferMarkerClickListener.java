/*
 * Handles taps on route step markers on the transfer map. It finds the tapped marker's index in
 * the activity's markers list, makes that the selected step and current bus time, fills the info
 * window title and arrival text, and shows the info window at the marker with an
 * InfoWindowClickListener attached. The selection it stores is what BusTimeCallback and
 * InfoWindowClickListener later read.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.graphics.Point;
import android.text.Html;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

final class TransferMarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final SmartBusTransferMapActivity activity;
  
  TransferMarkerClickListener(SmartBusTransferMapActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final boolean onMarkerClick(Marker marker) {
    activity.baiduMap.hideInfoWindow();
      
      LatLng latLng = marker.getPosition();
      // The marker position is projected to screen and back, giving the LatLng at the same screen
      // point that anchors the info window.
      Point point = activity.baiduMap.getProjection().toScreenLocation(latLng);
      LatLng ll = activity.baiduMap.getProjection().fromScreenLocation(point);

      // Nothing is selected or shown until the step adapter holds data, yet the click is still
      // reported as handled.
      if (activity.stepAdapter != null && activity.stepAdapter.getData() != null 
          && activity.stepAdapter.getData().size() > 0) {
          // Markers are matched by identity and their index is used directly on busTimes, e.g. the
          // third marker selects busTimes.get(2).
          for (int i = 0; i < activity.markers.size(); i++) {
              if (activity.markers.get(i) == marker) {
                  activity.selectedStep = i;
                  
                  if (activity.busTimes != null) {
                      activity.currentBusTime = activity.busTimes.get(activity.selectedStep);
                  }
                  
                  if (activity.currentBusTime != null) {
                      activity.infoTitleView.setText(activity.currentBusTime.getLineName());
                  }
                  // Same arrival text rules as BusTimeCallback, but a missing arrivleMinute or an
                  // error also falls through to the no-arrival message.
                  if (activity.currentBusTime != null && activity.currentBusTime.getError() == null && activity.currentBusTime.getArrivleMinute() != null) {
                        if (!activity.currentBusTime.getGetOnStation().equals(activity.currentBusTime.getStartStation()) 
                            && !activity.currentBusTime.getGetOnStation().equals(activity.currentBusTime.getStartStation()+"站")) {
                            if ("-1".equals(activity.currentBusTime.getArrivleMinute())) {
                                activity.infoStartView.setText("暂无车辆到站信息");
                            } else if ("0".equals(activity.currentBusTime.getArrivleMinute())) {
                                activity.infoStartView.setText(Html.fromHtml(activity.currentBusTime.getLineName() 
                                    + " <font color='#CB3331'>已到达 </font> " 
                                    + activity.currentBusTime.getGetOnStation()));
                            } else {
                                activity.infoStartView.setText(Html.fromHtml(activity.currentBusTime.getLineName() 
                                    + " 将在<font color='#CB3331'>" + activity.currentBusTime.getArrivleMinute() 
                                    + "分钟/" + activity.currentBusTime.getStationNum() 
                                    + "站</font>后到达 " 
                                    + activity.currentBusTime.getGetOnStation()));
                            }
                        } else { 
                            activity.infoStartView.setText("暂无车辆到站信息"); 
                        }
                    } else { 
                        activity.infoStartView.setText("暂无车辆到站信息"); 
                    }
                  
                  // A new click listener and InfoWindow are built on each tap so the window
                  // reflects the newly selected step.
                  InfoWindowClickListener listener = new InfoWindowClickListener(TransferMarkerClickListener.this);
                  activity.infoWindowView.setOnClickListener(listener);
                    activity.infoWindow = new InfoWindow(activity.infoWindowView, ll, 0);
                    activity.baiduMap.showInfoWindow(activity.infoWindow);
              }
          }
        }
      return true;
  }
}
