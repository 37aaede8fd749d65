/*
 * Handles the server's reply to sending a private message. The result "0" clears the input,
 * reloads the conversation and sets the shared user-activity flag. The result "2" reports that the
 * recipient has closed private messages, and any other value, null included, reports failure. The
 * spinner shows on start and hides on every outcome.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 消息列表：发送消息处理
 */
final class MsgSendCallback implements ResultCallback {

  final SmartBusCygcMsgDetailActivity activity;

  MsgSendCallback(SmartBusCygcMsgDetailActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onStart() {
    activity.showLoading();
  }

  /**
   * The string reply is compared with equals on the constant, so a null reply falls through to the
   * failure toast.
   */
  @Override
  public final void onSuccess(Object obj) {   //  obj is String
    String result = (String) obj;
    activity.hideLoading();
    if ("0".equals(result)) {
        activity.showToast("发送成功");
        activity.inputEdit.setText("");
        activity.loadMessages();
        BusPlusHelper.userActivityChanged = true;
    } else if ("2".equals(result)) {
        activity.showToast("对方已关闭私信");
    } else {
        activity.showToast("发送失败");
    }
  }

  @Override
  public final void onFinish() {
    activity.hideLoading();
  }

  @Override
  public final void onFailure(String msg) {
    activity.hideLoading();
  }
}
