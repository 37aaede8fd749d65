/*
 * Follows the code request made from DynamicPhoneSendCodeActivity, and the progress dialog closes
 * on every outcome.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;
import com.cmcc.wificity.plus.core.views.NewToast;

/** The answer to the code request: on success opens DynamicLoginActivity for the number, else shows why. */
final class SendCodeCallback extends OnWebLoadAdapter<String[]> {
	final DynamicPhoneSendCodeActivity activity;

	SendCodeCallback(DynamicPhoneSendCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnStart() {
		DynamicPhoneSendCodeActivity.showProgressDialog(activity);
	}

	@Override
	public void OnError(String message) {
		DynamicPhoneSendCodeActivity.dismissProgressDialog(activity);
		NewToast.makeToast(activity.getApplicationContext(), "验证码发送失败", 3000).show();
	}

	@Override
	public void OnPaserComplete(String[] result) {
		DynamicPhoneSendCodeActivity.dismissProgressDialog(activity);
		// Success needs the code "000000" at index 0. The number goes to the login screen in the
		// "PhoneNumber" extra, and this screen stays open beneath it.
		if (result != null && "000000".equals(result[0])) {
			Intent intent = new Intent(activity, DynamicLoginActivity.class);
			intent.putExtra("PhoneNumber", activity.phoneNumber);
			activity.startActivity(intent);
		} else {
			// Shows the server's message at index 1 when there is one. It falls back to a generic
			// failure text when the answer or the message is null.
			NewToast.makeToast(activity.getApplicationContext(), result == null || result[1] == null ? "验证码发送失败" : result[1], 3000).show();
		}
	}
}
