/*
 * Switches the shared reply input to replying to one comment: it stores the prefix, post id and
 * replyType 1 on the activity, fills in the prefix with the cursor after it and raises the
 * keyboard.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class ReplyToCommentClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final CygcCommentBean comment;

  ReplyToCommentClickListener(CommentAdapter adapter, CygcCommentBean comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.activity.replyPrefix = ("回复给" + this.comment.getUsername() + ":");
    this.adapter.activity.replyPostId = this.comment.getPostid();
    this.adapter.activity.replyTarget = "";
    this.adapter.activity.replyType = 1;
    this.adapter.activity.replyInput.setText(this.adapter.activity.replyPrefix);
    this.adapter.activity.replyInput.setSelection(this.adapter.activity.replyPrefix.length());
    // The tag holds the prefix length, which ReplySendClickListener reads as a minimum; for a user
    // named ab the prefix 回复给ab: has six characters, giving tag "6".
    this.adapter.activity.replyInput.setTag(this.adapter.activity.replyPrefix.length() + "");
    this.adapter.activity.replyInput.setFocusable(true);
    this.adapter.activity.inputMethodManager.showSoftInput(this.adapter.activity.replyInput, 2);
    this.adapter.activity.updateReplyHint();
  }
}
