/*
 * Receives my conversation page and binds it. It builds a new adapter from the page, attaches it
 * and a row click listener to the list, then makes the list visible. The base class shows and
 * hides the loading dialog around the request.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.MessageListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** Shows my conversations; a row opens the conversation. */
final class MsgPageCallback extends LoadingCallback<CygcMsgPageBean> {

	MsgPageCallback(UserCenterFragment fragment) {
		super(fragment);
	}

	@Override
	public void onSuccess(CygcMsgPageBean result) {
		// A null page leaves the list, its previous adapter and its visibility untouched.
		if (result == null)
			return;
		// The adapter is also stored on the fragment, so ChangePrivmsgCallback can redraw it
		// later.
		fragment.msgAdapter = new MessageListAdapter(fragment.f(), result, fragment.msgListUrl, BusPlusHelper.getUserId());
		fragment.privateMsgList.setAdapter(fragment.msgAdapter);
		fragment.privateMsgList.setOnItemClickListener(new MsgRowClickListener(fragment));
		fragment.privateMsgList.setVisibility(View.VISIBLE);
	}
}
