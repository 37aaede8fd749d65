/*
 * Receives the callbacks of the request for the about-us text and drives the activity's loading
 * indicator around it: onStart shows it, and onFinish, onFailure and onSuccess each dismiss it. A
 * failure shows its message, a null result shows a fixed error message, and any other result is
 * written into the activity's aboutText view.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class AboutUsCallback2 implements ResultCallback
{
  final SmartBusAboutUsActivity activity;

  AboutUsCallback2(SmartBusAboutUsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailure(String message)
  {
    SmartBusAboutUsActivity.dismissLoading(this.activity);
    SmartBusAboutUsActivity.showMessage(this.activity, message);
  }

  @Override
  public final void onFinish()
  {
    SmartBusAboutUsActivity.dismissLoading(this.activity);
  }

  @Override
  public final void onStart()
  {
    SmartBusAboutUsActivity.showLoading(this.activity);
  }

  @Override
  public final void onSuccess(Object result)
  {
    String text = (String)result;
    SmartBusAboutUsActivity.dismissLoading(this.activity);
    if (text == null)
    {
      SmartBusAboutUsActivity.showMessage(this.activity, "获取关于我们数据错误");
      return;
    }
    this.activity.aboutText.setText(text);
  }
}
