/*
 * Expands or folds the replies of one comment row: it records the choice in the comment's
 * showAllReply flag, so a rebuilt row keeps it, then flips the visibility of each reply view
 * tagged "1" and sets the label to match.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class ToggleRepliesClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final TextView toggleText;
  private final CygcCommentBean comment;
  private final int childCount;
  private final LinearLayout replyLayout;

  ToggleRepliesClickListener(CommentAdapter adapter, TextView toggleText, CygcCommentBean comment, int childCount, LinearLayout replyLayout)
  {
    this.adapter = adapter;
    this.toggleText = toggleText;
    this.comment = comment;
    this.childCount = childCount;
    this.replyLayout = replyLayout;
  }

  @Override
  public final void onClick(View view)
  {
    if ("查看更多回复".equals(this.toggleText.getText().toString()))
      this.comment.setShowAllReply(true);
    else
      this.comment.setShowAllReply(false);
    // Only indexes below childCount, taken before the label was added, are visited; rows tagged
    // "0" are never hidden, so the first three replies stay visible.
    for (int i = 0; i < this.childCount; i++)
    {
      View child = this.replyLayout.getChildAt(i);
      if ("1".equals(child.getTag().toString()))
      {
        if (child.getVisibility() == 8)
        {
          child.setVisibility(0);
          this.toggleText.setText("收起回复");
        }
        else
        {
          child.setVisibility(8);
          this.toggleText.setText("查看更多回复");
        }
      }
    }
  }
}
