/*
 * Follows the dynamic-code request on DynamicLoginActivity. The progress dialog closes on every
 * outcome, and errors and failure codes show a toast. A "000000" answer starts the resend
 * countdown.
 */
package com.cmcc.wificity.activity.userinfo;

import android.net.Uri;

import com.cmcc.wificity.lotteryticket.sms.SmsObserver;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;

/** The answer to the dynamic-code request: on success starts the resend countdown and watches the SMS inbox for the code. */
final class SendCodeListener extends OnWebLoadAdapter<String[]> {
	final DynamicLoginActivity activity;

	SendCodeListener(DynamicLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnStart() {
		DynamicLoginActivity.showProgressDialog(activity);
	}

	@Override
	public void OnError(String message) {
		DynamicLoginActivity.dismissProgressDialog(activity);
		DynamicLoginActivity.showToast(activity, "验证码发送失败");
	}

	@Override
	public void OnPaserComplete(String[] result) {
		DynamicLoginActivity.dismissProgressDialog(activity);
		if (result != null && "000000".equals(result[0])) {
			DynamicLoginActivity.startCountDown(activity);
			// The inbox observer is registered at most once per screen. A later successful request
			// reuses it, so its updates keep going to the screen's handler.
			if (activity.smsHelper == null) {
				activity.smsHelper = new SmsObserver(activity.handler);
				// Passing true also reports changes to URIs below smsUri, so changes to individual
				// messages reach the observer.
				activity.getContentResolver().registerContentObserver(Uri.parse(activity.smsUri), true, activity.smsHelper);
			}
			DynamicLoginActivity.showToast(activity, "短信验证码已发送，请查收！");
		} else {
			DynamicLoginActivity.showToast(activity, result == null || result[1] == null ? "验证码发送失败" : result[1]);
		}
	}
}
