/*
 * Validates the feedback form and posts it: content and contact must both be non-empty, then a
 * PostRequestTask sends the form entity to the userFeedBack URL with the activity's adviceCallback
 * reporting the outcome.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.TextUtils;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.data.PostRequestTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class SubmitClickListener implements View.OnClickListener {
  final SmartBusUserAdviceActivity activity;
  
  SubmitClickListener(SmartBusUserAdviceActivity activity) {
    this.activity=activity;
  }
  
  @Override
  public final void onClick(View v) {
    String content = activity.contentEdit.getText().toString();
      String contact = activity.phoneEdit.getText().toString();
      // Content is checked first, so with both fields empty only the content warning appears.
      if (TextUtils.isEmpty(content)) {
          activity.showToast("内容不能为空");
      } else {
        if (TextUtils.isEmpty(contact)) {
          activity.showToast("联系方式不能为空");
          return;
        }
          // Any exception while building the URL or form entity, or starting the task, is shown as
          // an input error toast.
          try {

              String url = BusPlusHelper.baseUrl + "/?m=userFeedBack" + BusPlusHelper.buildParams(null, activity.getApplicationContext());
              PostRequestTask m = new PostRequestTask(activity.getActivity(), url);
              m.callback = activity.adviceCallback;
              m.execute(activity.buildFormEntity(content, contact));
          } catch (Exception e) {
              activity.showToast("输入错误");
          }
      }
  }
}
