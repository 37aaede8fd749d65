package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.MessageListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Shows my conversations; a row opens the conversation. */
final class MsgPageCallback implements ResultCallback<CygcMsgPageBean> {
	final UserCenterFragment fragment;

	MsgPageCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		UserCenterFragment.showLoading(fragment);
	}

	@Override
	public void onSuccess(CygcMsgPageBean result) {
		if (result == null)
			return;
		fragment.msgAdapter = new MessageListAdapter(fragment.f(), result, fragment.msgListUrl, BusPlusHelper.getUserId());
		fragment.privateMsgList.setAdapter(fragment.msgAdapter);
		fragment.privateMsgList.setOnItemClickListener(new MsgRowClickListener(fragment));
		fragment.privateMsgList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
		UserCenterFragment.dismissLoading(fragment);
	}
}
