/*
 * Second step of praising a topic. It receives the topic's first post, fetched by
 * TopicPraiseClickListener, and sends the praise request for it, with PraiseResultCallback
 * handling the answer. A null result or a failed request shows an "operation failed" toast;
 * onStart and onFinish do nothing.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.data.PostActionRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;

final class PraiseRequestCallback implements ResultCallback {
	
	final CygcTopicListAdapter owner;
	
	private final TextView view;
	private final int position;
	
	PraiseRequestCallback(CygcTopicListAdapter owner, TextView view, int position) {
		this.owner = owner;
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onStart() {
		
	}

	@Override
	public final void onSuccess(Object result) {
		CygcPostBean pb = (CygcPostBean) result;
		if (pb != null) {
			// The praise URL sends the id from pb.getTopicId() as postId, together with the
			// current user's id from BusPlusHelper.
			StringBuilder sb = new StringBuilder(
					String.valueOf(BusPlusHelper.bbsUrl));
			sb.append("/front/user/praise.action?");
			sb.append("postId=").append(pb.getTopicId());
			sb.append("&userId=").append(
					BusPlusHelper.getUserId());
			PostActionRequest rt = new PostActionRequest(
					owner.context, sb.toString());
			// View and position are passed on so the final answer can update both the row's
			// counter and its model item.
			rt.callback = new PraiseResultCallback(this, view, position);
			rt.execute();
		} else {
			CustomToast.makeCustomToast(owner.context,
					"操作失败").show();
		}
	}

	@Override
	public final void onFailure(String error) {
		CustomToast.makeCustomToast(owner.context,
				"操作失败").show();
	}

	@Override
	public final void onFinish() {
		
	}

}
