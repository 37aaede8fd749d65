/*
 * Result callback for the image viewer in which all four hooks are empty, so a request that uses
 * it produces no visible response on start, success, finish or failure.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class ShowImgCallback implements ResultCallback {

  final SmartBusCygcShowImgActivity activity;

  ShowImgCallback(SmartBusCygcShowImgActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onSuccess(Object obj) {
  }

  @Override
  public final void onFinish() {
  }

  @Override
  public final void onFailure(String msg) {
  }
}
