/*
 * Click handler that finishes the image viewer activity; it keeps the activity reference only to
 * make that call.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

/**
 * 图片列表：点击关闭页面
 */
final class ShowImgCloseClickListener implements View.OnClickListener {

  final SmartBusCygcShowImgActivity activity;

  ShowImgCloseClickListener(SmartBusCygcShowImgActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      activity.finish();
  }
}
