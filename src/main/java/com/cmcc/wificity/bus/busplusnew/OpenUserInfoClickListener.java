/*
 * Opens SmartBusCygcUserInfoActivity for the author of a reply, passing the author's id as the
 * "userId" extra.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/**
 * 打开其他用户的个人中心
 */
final class OpenUserInfoClickListener implements View.OnClickListener {
	
	final CommentAdapter owner;
	
	private final CygcReplyBean reply;

	OpenUserInfoClickListener(CommentAdapter owener, CygcReplyBean bean) {
		this.owner = owener;
		this.reply = bean;
	}

	@Override
	public final void onClick(View v) {
		// Clicking one's own reply does nothing; equals is called on BusPlusHelper.getUserId(), so
		// that value must not be null.
		if(!BusPlusHelper.getUserId().equals(reply.getUserid())) {
			Intent intent = new Intent(owner.activity.getActivity(), SmartBusCygcUserInfoActivity.class);
			intent.putExtra("userId", reply.getUserid());
			owner.activity.startActivity(intent);
		}
	}
}
