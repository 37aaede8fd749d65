/*
 * Handles the reply to marking a conversation read. Only a reply of exactly "1" sets its unread
 * count to 0 and redraws the conversation list; every other outcome is ignored.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Clears a conversation's unread mark once the server marked it read. */
final class ChangePrivmsgCallback implements ResultCallback<String> {
	final UserCenterFragment fragment;
	private final CygcMsg msg;

	ChangePrivmsgCallback(UserCenterFragment fragment, CygcMsg msg) {
		this.fragment = fragment;
		this.msg = msg;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// "1".equals(result) returns false rather than throwing when result is null. With no
		// adapter yet, nothing is changed.
		if ("1".equals(result) && fragment.msgAdapter != null) {
			msg.setNotRead(0);
			fragment.msgAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
	}
}
