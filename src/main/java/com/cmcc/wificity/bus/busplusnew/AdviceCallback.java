/*
 * Reacts to the feedback submission request by showing the loading indicator on start and hiding
 * it on success, failure and finish.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class AdviceCallback implements ResultCallback {
  final SmartBusUserAdviceActivity activity;
  
  AdviceCallback(SmartBusUserAdviceActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onStart() {
      activity.showLoading();
  }
  
  @Override
  public final void onSuccess(Object result) {
    String msg = (String) result;

      activity.dismissLoading();
      // An empty message string means the feedback was accepted, so the input is cleared; any
      // other string is shown to the user as is.
      if ("".equals(msg)) {
          activity.showToast("提交意见成功");
          activity.contentEdit.setText("");
      } else { activity.showToast(msg); }
  }
  
  @Override
  public final void onFailure(String error) {
      activity.dismissLoading();
  }
  
  @Override
  public final void onFinish() {
      activity.dismissLoading();
  }
}
