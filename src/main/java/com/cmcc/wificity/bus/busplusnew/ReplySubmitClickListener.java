/*
 * Posts a reply typed into a comment row's own inline box to that comment's post id, with type "0"
 * and no reply target. Logged-out users are sent to login, and blank text only shows a toast.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.core.stat.AppSettings;

final class ReplySubmitClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final EditText replyInput;
  private final LinearLayout replyInputLayout;
  private final CygcCommentBean comment;

  ReplySubmitClickListener(CommentAdapter adapter, EditText replyInput, LinearLayout replyInputLayout, CygcCommentBean comment)
  {
    this.adapter = adapter;
    this.replyInput = replyInput;
    this.replyInputLayout = replyInputLayout;
    this.comment = comment;
  }

  @Override
  public final void onClick(View view)
  {
    if (!AppSettings.getInstance().getBoolean("is_login", false))
    {
      this.adapter.activity.openLogin();
      this.adapter.activity.showToast("请先登录后操作");
      return;
    }
    String text = this.replyInput.getText().toString();
    if (TextUtils.isEmpty(text.trim()))
    {
      this.adapter.activity.showToast("请输入回复内容");
      return;
    }
    // The box is cleared and hidden before sendPost, using the text already read, so the row
    // returns to its closed state whatever the request's outcome.
    this.replyInput.setText("");
    this.replyInputLayout.setVisibility(8);
    this.adapter.activity.sendPost(this.comment.getPostid(), this.adapter.activity.topicBean.getTopicTitle(), text, this.adapter.activity.topicBean.getTopicId1(), this.adapter.activity.topicBean.getFormid(), "0", null);
  }
}
