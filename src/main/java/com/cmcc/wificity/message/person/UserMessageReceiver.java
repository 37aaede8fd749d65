/*
 * Receives broadcasts for a MesActivityUserMessageView. It compares the action with a notification
 * action and with action_set_upview, but both matching branches have empty bodies.
 */
package com.cmcc.wificity.message.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserMessageReceiver extends BroadcastReceiver {

	final MesActivityUserMessageView view;

	UserMessageReceiver(MesActivityUserMessageView view) {
		super();
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("org.elderen.client.feinno.busmaster.SHOW_NOTIFICATION".equals(action)) {
		} else if ("action_set_upview".equals(action)) {
		}
	}
}
