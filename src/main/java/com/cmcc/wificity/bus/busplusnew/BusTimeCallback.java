/*
 * Merges refreshed arrival data into the map activity's busTimes list by id, pushes it to the step
 * adapter and rewrites the info text for the selected step. The shared lastState flag, also set by
 * ToggleClickListener, ConfirmClickListener and RefreshCheckTask, decides which of them dismisses
 * the loading indicator. Empty data or a failure marks every step with the no-arrival message.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.Html;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class BusTimeCallback implements ResultCallback {
  final SmartBusTransferMapActivity activity;
  
  BusTimeCallback(SmartBusTransferMapActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onStart() {
    // State 2 is set by ConfirmClickListener when the step list opens, so that refresh runs
    // without the loading overlay.
    if (activity.lastState != 2) {
        activity.showLoading();
    }
  }
  
  @SuppressWarnings("unchecked")
@Override
  public final void onSuccess(Object result) {
    List<SmartBusTransferBusTime> data = (List<SmartBusTransferBusTime>) result;

    // Only state -1, set when the info panel opens, takes the first branch: it records the arrival
    // as 0 and leaves dismissal to RefreshCheckTask; other states dismiss here and reset to -1.
    if (activity.lastState != 1 
        && activity.lastState == -1) { activity.lastState = 0; }
    else { activity.dismissLoading(); activity.lastState = -1; }
    
    if (data != null && data.size() > 0) {
        // Only the fields copied below change, so local ones such as the boarding station and line
        // name survive the merge.
        for (SmartBusTransferBusTime remote : data) {
            for (SmartBusTransferBusTime o : activity.busTimes) {
                if (o != null && remote != null && remote.getId() == o.getId()) {
                    o.setError(remote.getError());
                    o.setLineNumber(remote.getLineNumber());
                    o.setStartStation(remote.getStartStation());
                    o.setEndStation(remote.getEndStation());
                    o.setFBackSign(remote.getFBackSign());
                    o.setLNodeId(remote.getLNodeId());
                    o.setStationLng(remote.getStationLng());
                    o.setStationLat(remote.getStationLat());
                    o.setDeviceID(remote.getDeviceID());
                    o.setArrivleMinute(remote.getArrivleMinute());
                    o.setStationNum(remote.getStationNum());
                    o.setStationName(remote.getStationName());
                }
            }
        }
        if (activity.stepAdapter != null) {
            activity.stepAdapter.setBusTimes(activity.busTimes);
        }

        // selectedStep must be a valid index into busTimes; TransferMarkerClickListener sets it
        // from the tapped marker.
        activity.currentBusTime = activity.busTimes.get(activity.selectedStep);
      
        if (activity.currentBusTime.getError() == null) {
              // If the boarding station matches the start station, with or without a trailing 站,
              // no estimate is shown. Otherwise arrivleMinute -1 means no bus, 0 means arrived,
              // and e.g. 3 with stationNum 2 gives a 3-minute, 2-stop estimate.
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
          }
      
    } else if (activity.busTimes != null) {
        for (SmartBusTransferBusTime o : activity.busTimes) {
            o.setError("暂无车辆到站信息");
          }
        activity.infoStartView.setText("暂无车辆到站信息");
        if (activity.stepAdapter != null) {
            activity.stepAdapter.setBusTimes(activity.busTimes);
        }
    }
  }
  
  @Override
  public final void onFailure(String error) {
    activity.dismissLoading();
    if (activity.busTimes != null) {
        for (SmartBusTransferBusTime o : activity.busTimes) {
            o.setError("暂无车辆到站信息");
          }
        if (activity.stepAdapter != null) {
            activity.stepAdapter.setBusTimes(activity.busTimes);
        }
    }
  }
  
  @Override
  public final void onFinish() {}
}
