/*
 * Asks for confirmation before deleting a comment: the delete link's click builds an AlertDialog
 * on the activity whose cancel button does nothing and whose confirm button hands the comment to
 * ConfirmDeleteListener, which starts the deletion.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.app.AlertDialog;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class CommentDeleteClickListener2
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final CygcCommentBean comment;

  CommentDeleteClickListener2(CommentAdapter adapter, CygcCommentBean comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity.getActivity());
    builder.setTitle("提示");
    builder.setMessage("确定删除此评论?");
    builder.setNegativeButton("取消", new CancelDialogListener(this));
    builder.setPositiveButton("确定", new ConfirmDeleteListener(this, this.comment));
    builder.show();
  }
}
