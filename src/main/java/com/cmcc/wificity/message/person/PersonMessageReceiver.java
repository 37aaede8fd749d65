package com.cmcc.wificity.message.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/**
 * 消息广播接收器
 */
final class PersonMessageReceiver extends BroadcastReceiver {
	
	final MesActivityPersonView personView;

	PersonMessageReceiver(MesActivityPersonView p) {
		super();
		personView = p;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A new notification reloads everything. action_set_upview affects only pageType 1: it
		// re-queries the local store for the stored user id and shows it again with the current
		// read filter, or loads fully when no adapter exists.
		if ("org.elderen.client.feinno.busmaster.SHOW_NOTIFICATION".equals(action)) {
			personView.loadData();
		} else if("action_set_upview".equals(action)){
			if(personView.pageType==1){
				String userId = PreferenceUtils.getInstance().getSettingStr("user_userId",
        		"");
				personView.messages = personView.messageDao.queryMessages(userId);
				if(personView.adapter!=null){
					personView.refresh();
				} else {
					personView.loadData();
				}
			}
		}
	}
	
}
