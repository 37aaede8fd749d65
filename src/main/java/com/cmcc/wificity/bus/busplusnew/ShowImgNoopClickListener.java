/*
 * Click handler with an empty body, so the view it is set on takes taps but does nothing with
 * them.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

/**
 * 图片展示列表：图片点击无事件
 */
final class ShowImgNoopClickListener implements View.OnClickListener {

  final SmartBusCygcShowImgActivity activity;

  ShowImgNoopClickListener(SmartBusCygcShowImgActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
  }
}
