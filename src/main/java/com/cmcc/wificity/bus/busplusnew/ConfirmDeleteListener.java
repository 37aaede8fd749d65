/*
 * Confirm-button listener of the delete-comment dialog; it reaches the activity through the delete
 * listener and its adapter, then asks it to delete the bound comment by its post id.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
  final CommentDeleteClickListener2 deleteListener;
  private final CygcCommentBean comment;

  ConfirmDeleteListener(CommentDeleteClickListener2 deleteListener, CygcCommentBean comment)
  {
    this.deleteListener = deleteListener;
    this.comment = comment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.deleteListener.adapter.activity.deletePost(this.comment.getPostid(), 1);
  }
}
