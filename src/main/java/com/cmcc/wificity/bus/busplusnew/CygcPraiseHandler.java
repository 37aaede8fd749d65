/*
 * Applies the outcome of like and unlike requests to the topic detail screen on the handler's
 * thread. PraiseCallback posts what = 1 and CancelPraiseCallback posts what = -1, each with the
 * TextView as obj and a bundle holding "postid" and "flag". Flag 0 targets a comment in the
 * activity's commentList: its praised state and count change and the new count is written to the
 * view. Any other flag only sets the activity's praised field for the topic. In both cases the
 * view's left icon is then swapped to the pressed or the plain like icon.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcCommentBean;

final class CygcPraiseHandler extends Handler {

	final SmartBusCygcTopicDetailActivity activity;

	CygcPraiseHandler(SmartBusCygcTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 值为1，点赞得到服务器返回值
		if (msg.what == 1) {
			TextView praiseTv = (TextView) msg.obj;
			Bundle data = msg.getData();
			if (data != null) {
				int flag = data.getInt("flag");
				// 表示是评论进行点赞
				if (flag == 0) {
					String pstid = data.getString("postid");
					if (!TextUtils.isEmpty(pstid)) {
						// This is a linear search by post id, and only the first match changes.
						// When nothing matches, the count stays the same but the icon below still
						// changes.
						for (int i = 0; i < this.activity.commentList.size(); i++) {
							if (pstid.equals(this.activity.commentList.get(i).getPostid())) {
								this.activity.commentList.get(i).setPraised(true);
								this.activity.commentList.get(i).setPraiseCount(this.activity.commentList.get(i).getPraiseCount() + 1);
								praiseTv.setText(this.activity.commentList.get(i).getPraiseCount() + "");
								break;
							}
						}
					}

				} else {
					// 表示是话题进行点赞
					this.activity.praised = true;
				}
			}
			Drawable icon = this.activity.getResources().getDrawable(R.drawable.cygc_dianzanicon_press);
			// setCompoundDrawables needs explicit bounds, so the icon is sized to its intrinsic
			// width and height.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			praiseTv.setCompoundDrawables(icon, null, null, null);

		} else if (msg.what == -1) {
			// 取消点赞得到服务器返回值
			TextView praiseTv = (TextView) msg.obj;
			Bundle data = msg.getData();
			if (data != null) {
				int flag = data.getInt("flag");
				// 表示取消对评论的点赞
				if (flag == 0) {
					String pstid = data.getString("postid");

					if (!TextUtils.isEmpty(pstid)) {
						for (int i = 0; i < this.activity.commentList.size(); i++) {
							if (pstid.equals(this.activity.commentList.get(i).getPostid())) {
								this.activity.commentList.get(i).setPraised(false);
								this.activity.commentList.get(i).setPraiseCount(this.activity.commentList.get(i).getPraiseCount() - 1);
								praiseTv.setText(this.activity.commentList.get(i).getPraiseCount() + "");
								break;
							}
						}
					}
				} else {
					// 表示取消对话题的点赞
					this.activity.praised = false;
				}
			}
			Drawable icon = this.activity.getResources().getDrawable(R.drawable.cygc_dianzanicon);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			praiseTv.setCompoundDrawables(icon, null, null, null);
		}
	}
}
