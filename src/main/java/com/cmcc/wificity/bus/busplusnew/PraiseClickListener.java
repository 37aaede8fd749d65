/*
 * Toggles the praise on a comment: a comment already praised goes to the activity's cancelPraise,
 * any other to praise, each with the post id and the row's count view.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class PraiseClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final CygcCommentBean comment;
  private final TextView praiseText;

  PraiseClickListener(CommentAdapter adapter, CygcCommentBean comment, TextView praiseText)
  {
    this.adapter = adapter;
    this.comment = comment;
    this.praiseText = praiseText;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.comment.isPraised())
    {
      this.adapter.activity.cancelPraise(0, this.comment.getPostid(), this.praiseText);
      return;
    }
    this.adapter.activity.praise(0, this.comment.getPostid(), this.praiseText);
  }
}
