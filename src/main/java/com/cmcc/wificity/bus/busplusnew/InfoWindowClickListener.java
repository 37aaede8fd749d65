/*
 * Click handler for the map info window that opens MoreBusInfoActivity for the currently selected
 * transfer step. It reads currentBusTime from the map activity through the marker listener that
 * created it, and starts the screen through the ProxyActivity remote activity.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.smartbus.MoreBusInfoActivity;
import com.tytx.plugin.ProxyActivity;

final class InfoWindowClickListener implements View.OnClickListener {
  final TransferMarkerClickListener markerListener;
  
  InfoWindowClickListener(TransferMarkerClickListener markerListener) {
    this.markerListener = markerListener;
  }
  
  @Override
  public final void onClick(View v) {
    // Nothing opens when no step is selected or that step carries an error, such as the no-arrival
    // message set by BusTimeCallback.
    if (markerListener.activity.currentBusTime != null && markerListener.activity.currentBusTime.getError() == null) {
        Intent intent = new Intent();
        intent.setClass(markerListener.activity.getActivity(), MoreBusInfoActivity.class);
        intent.putExtra("nodeId", markerListener.activity.currentBusTime.getLNodeId());
        intent.putExtra("line", markerListener.activity.currentBusTime.getLineNumber());
        intent.putExtra("stationName", markerListener.activity.currentBusTime.getStationName());
        intent.putExtra("FBackSign", markerListener.activity.currentBusTime.getFBackSign());
        intent.putExtra("arrivleNum", "1");
        
        // siteNum is start only when the boarding station exactly equals the start station; unlike
        // the info text check, the 站-suffixed form is not matched here.
        if (markerListener.activity.currentBusTime.getGetOnStation() != null && markerListener.activity.currentBusTime.getGetOnStation().equals(markerListener.activity.currentBusTime.getStartStation())) {
            intent.putExtra("siteNum", "start");
        } else { 
            intent.putExtra("siteNum", ""); 
        }
        
        intent.putExtra("start_station", markerListener.activity.currentBusTime.getStartStation());
        intent.putExtra("end_station", markerListener.activity.currentBusTime.getEndStation());
        intent.putExtra("stationLng", markerListener.activity.currentBusTime.getStationLng());
        intent.putExtra("stationLat", markerListener.activity.currentBusTime.getStationLat());
        
        ProxyActivity.getRemoteActivity(markerListener.activity.getActivity()).startActivity(intent);
      }
  }
}
