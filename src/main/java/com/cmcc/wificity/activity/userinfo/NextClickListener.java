/*
 * Each tap builds a fresh AwardNotiManager at AppConfig.BASE_URL and posts
 * {"method":"activeCode.dynamicCode","params":{"phone":<encrypted number>}} as UTF-8. The screen's
 * sendCodeListener receives the answer.
 */
package com.cmcc.wificity.activity.userinfo;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import android.view.View;

import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.utils.AppConfig;

/** Asks the server to send the dynamic-login code (activeCode.dynamicCode) to the shown number. */
final class NextClickListener implements View.OnClickListener {
	final DynamicPhoneSendCodeActivity activity;

	NextClickListener(DynamicPhoneSendCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			JSONObject params = new JSONObject().put("phone", CryptoHelper.getInstance().encrypt(activity.phoneNumber, CryptoHelper.KEY));
			AwardNotiManager manager = new AwardNotiManager(activity, AppConfig.BASE_URL);
			manager.setManagerListener(activity.sendCodeListener);
			// An exception while encrypting or building the body ends the tap with no request sent
			// and no message shown.
			manager.startManager(new StringEntity(new JSONObject().put("method", "activeCode.dynamicCode").put("params", params).toString(), "UTF-8"));
		} catch (Exception e) {
		}
	}
}
