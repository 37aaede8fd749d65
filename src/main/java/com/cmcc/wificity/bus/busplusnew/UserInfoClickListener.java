/*
 * Opens SmartBusCygcUserInfoActivity for a comment's author when the avatar is tapped, passing the
 * author's id as "userId"; the id is first compared with the logged-in user's, so tapping one's
 * own avatar does nothing.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class UserInfoClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final CygcCommentBean comment;

  UserInfoClickListener(CommentAdapter adapter, CygcCommentBean comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View view)
  {
    if (!BusPlusHelper.getUserId().equals(this.comment.getUserid()))
    {
      Intent intent = new Intent(this.adapter.activity.getActivity(), SmartBusCygcUserInfoActivity.class);
      intent.putExtra("userId", this.comment.getUserid());
      this.adapter.activity.startActivity(intent);
    }
  }
}
