/*
 * Handles the result of submitting a reply to a topic. It shows and hides the reply activity's
 * loading dialog, hides the keyboard and reads a status code from CommentSubmitResult: codes 000
 * and 002 broadcast the new reply with its topic id and content, record the submit time, clear the
 * input and images and close the screen, 004 shows a muted notice, and anything else a generic
 * failure toast.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.CommentSubmitResult;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class ReplySubmitCallback2 implements ResultCallback {
  final SmartBusCYGCListReplyActivity activity;
    private final String topicId;
    private final String content;
  
    ReplySubmitCallback2(SmartBusCYGCListReplyActivity activity, String topicId, String content) {
    this.activity = activity;
    this.topicId = topicId;
    this.content = content;
  }
  
  @Override
  public final void onStart() {
      SmartBusCYGCListReplyActivity.showLoading(activity, "正在提交回复..");
  }
  
  @Override
  public final void onSuccess(Object result) {
    final CommentSubmitResult m = (CommentSubmitResult) result;
      SmartBusCYGCListReplyActivity.hideLoading(activity);
      // A null result leaves the code empty, which falls to the generic failure toast.
      String code = "";
      if (m != null) {
          code = m.code;
      }
      // The keyboard is hidden before the branch, so it closes whichever code came back.
      activity.inputMethodManager.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
      if ("000".equals(code)) {
            Intent intent = new Intent(BusPlusHelper.cygcInsertDiscuss2Key);
            intent.putExtra("topicid", topicId);
            intent.putExtra("content", content);
            activity.getActivity().sendBroadcast(intent);
              // The time of this successful submit is stored on the activity before it finishes.
              activity.lastSubmitTime = System.currentTimeMillis();
          activity.showToast("回复成功！");
          activity.replyInput.setText("");
          activity.imagePaths.clear();
          activity.finish();
      } else if ("002".equals(code)) {
            Intent intent = new Intent(BusPlusHelper.cygcInsertDiscuss2Key);
            intent.putExtra("topicid", topicId);
            intent.putExtra("content", content);
            activity.getActivity().sendBroadcast(intent);
              activity.lastSubmitTime = System.currentTimeMillis();
          activity.showToast("回复成功！");
          activity.replyInput.setText("");
          activity.imagePaths.clear();
          activity.finish();
      } else if ("004".equals(code)) { 
          activity.showToast("你已被禁言，待解禁后在试吧."); 
      } else { 
          activity.showToast("回复失败，大人稍后再试吧！"); 
      }
  }
  
  @Override
  public final void onFailure(String error) {
      SmartBusCYGCListReplyActivity.hideLoading(activity);
  }
  
  @Override
  public final void onFinish() {
      SmartBusCYGCListReplyActivity.hideLoading(activity);
  }
}
