/*
 * Handles a tap on a conversation row. It asks the fragment to mark the conversation read, then
 * opens the conversation screen with the other user's id and name as extras.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.content.Intent;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcMsgDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;

/** Opens the private conversation of a row and marks it read. */
final class MsgRowClickListener implements AdapterView.OnItemClickListener {
	final UserCenterFragment fragment;

	MsgRowClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Rows that are not CygcMsg, including a null item, are ignored, since instanceof is false
		// for null.
		if (!(item instanceof CygcMsg))
			return;
		CygcMsg msg = (CygcMsg) item;
		// The read request is started before the conversation screen is opened.
		UserCenterFragment.changeMessageStatus(fragment, msg);
		Intent intent = new Intent(fragment.f(), SmartBusCygcMsgDetailActivity.class);
		// The keys are written exactly as desUserId and destUserName, so any reader must use the
		// same spellings.
		intent.putExtra("desUserId", msg.getUserId());
		intent.putExtra("destUserName", msg.getNickname());
		fragment.startActivity(intent);
	}
}
