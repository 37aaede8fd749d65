/*
 * Handles the server reply to withdrawing a like. On a reply of exactly "1" it posts a message to
 * the activity's praiseHandler, which does the UI work on the handler's thread; the message
 * carries what = -1, the TextView to update, the post id and the flag.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class CancelPraiseCallback implements ResultCallback {
	private final TextView targetView;
	private final String postId;
	private final int praiseFlag;
	final SmartBusCygcTopicDetailActivity activity;

	CancelPraiseCallback(SmartBusCygcTopicDetailActivity activity, TextView tv, String pstid, int flag) {
		this.activity = activity;
		targetView = tv;
		postId = pstid;
		praiseFlag = flag;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onSuccess(Object rsp) {
		String ret = (String) rsp;
		// Any other reply, null included, changes nothing on screen, and onFailure does nothing
		// either.
		if ("1".equals(ret)) {
			Message msgPraise = new Message();
			msgPraise.what = -1;
			msgPraise.obj = targetView;
			Bundle data = new Bundle();
			data.putString("postid", postId);
			data.putInt("flag", praiseFlag);
			msgPraise.setData(data);
			activity.praiseHandler.sendMessage(msgPraise);
		}
	}

	@Override
	public final void onFailure(String errMsg) {

	}

	@Override
	public final void onFinish() {

	}

}
