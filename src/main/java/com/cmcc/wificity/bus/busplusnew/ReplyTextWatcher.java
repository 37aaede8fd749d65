/*
 * Watches the shared reply input, and once the text no longer begins with the stored reply-to
 * prefix it drops the reply-to state, so the next send targets the topic.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylalix.wicity.core.StringUtil;

final class ReplyTextWatcher implements TextWatcher
{
  final SmartBusCygcTopicDetailActivity activity;

  ReplyTextWatcher(SmartBusCygcTopicDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // Editing away the "reply to" prefix switches back to replying to the topic
    if ((!StringUtil.isNullOrEmpty(this.activity.replyPrefix)) && (editable != null) && (editable.toString() != null) && (!editable.toString().startsWith(this.activity.replyPrefix)))
    {
      this.activity.replyPrefix = "";
      this.activity.replyTarget = "";
      this.activity.replyType = 0;
      this.activity.replyInput.setTag("0");
      // replyPrefix is already empty here, so this clears the field; setText fires the watcher
      // again, but the empty prefix fails the first check, so there is no loop.
      this.activity.replyInput.setText(this.activity.replyPrefix);
      this.activity.replyInput.setSelection(this.activity.replyPrefix.length());
      this.activity.updateReplyHint();
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
