/*
 * Shows the same confirmation dialog as for comments when a reply's delete link is tapped, with
 * NoOpDialogClickListener on cancel and DeleteReplyClickListener2 receiving the reply on confirm,
 * so nothing is deleted until that button is pressed.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.app.AlertDialog;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;

final class DeleteReplyClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final CygcReplyBean reply;

  DeleteReplyClickListener(CommentAdapter adapter, CygcReplyBean reply)
  {
    this.adapter = adapter;
    this.reply = reply;
  }

  @Override
  public final void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity.getActivity());
    builder.setTitle("提示");
    builder.setMessage("确定删除此评论?");
    builder.setNegativeButton("取消", new NoOpDialogClickListener(this));
    builder.setPositiveButton("确定", new DeleteReplyClickListener2(this, this.reply));
    builder.show();
  }
}
