/*
 * Handles a tap on the message-push setting. It reports a local page visit, built from this class
 * name and the push label, under "A1", then calls NewSettingActivity.togglePush on the owning
 * activity.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;

final class MessagePushClickListener implements View.OnClickListener {
	final NewSettingActivity activity;
	
	MessagePushClickListener(NewSettingActivity settingActivity) {
		activity = settingActivity;
	}

	public final void onClick(View view) {
		String urlString = LocalPageCountUtil.getUrlData(com.cmcc.wificity.activity.settings.MessagePushClickListener.class.getName(), "", "消息推送");
		LocalPageCountUtil.sendLocalPage(activity, "A1", urlString);
		NewSettingActivity.togglePush(activity);
	}
}
