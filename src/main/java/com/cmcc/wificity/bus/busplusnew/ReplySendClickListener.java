/*
 * Sends the shared reply input once the user is logged in and a topic is loaded. With replyType 0
 * the text goes to the topic with type "1"; otherwise to replyPostId with type "0" and
 * replyTarget. Logged-out users get a toast and the login screen.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.TextUtils;
import android.view.View;

import com.cmcc.wificity.bus.core.stat.AppSettings;

final class ReplySendClickListener
  implements View.OnClickListener
{
  final SmartBusCygcTopicDetailActivity activity;

  ReplySendClickListener(SmartBusCygcTopicDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    int prefixLength = 0;
    if (!AppSettings.getInstance().getBoolean("is_login", false))
    {
      this.activity.showToast("请先登录后操作");
      this.activity.openLogin();
    }
    else if (this.activity.topicBean != null)
    {
      String text = this.activity.replyInput.getText().toString();
      try
      {
        // the tag holds the length of the reply prefix
        prefixLength = Integer.parseInt(this.activity.replyInput.getTag().toString());
      }
      catch (Exception e)
      {
      }
      // A missing or non-numeric tag leaves prefixLength at 0. With tag "6", a text that is only
      // the six-character prefix fails the length check, while adding "ok" gives length 8 and
      // passes; in the reply case only the part after the first colon has to be non-blank.
      if (this.activity.replyType == 0)
      {
        if ((!TextUtils.isEmpty(text.trim())) && (text.length() > prefixLength))
        {
          this.activity.sendPost(this.activity.topicBean.getTopicId(), this.activity.topicBean.getTopicTitle(), text, this.activity.topicBean.getTopicId1(), this.activity.topicBean.getFormid(), "1", null);
        }
        else
        {
          this.activity.showToast("请输入回复内容");
        }
      }
      else if ((!TextUtils.isEmpty(text.substring(text.indexOf(":") + 1, text.length()).trim())) && (text.length() > prefixLength))
      {
        this.activity.sendPost(this.activity.replyPostId, this.activity.topicBean.getTopicTitle(), text, this.activity.topicBean.getTopicId1(), this.activity.topicBean.getFormid(), "0", this.activity.replyTarget);
      }
      else
      {
        this.activity.showToast("请输入回复内容");
      }
    }
  }
}
