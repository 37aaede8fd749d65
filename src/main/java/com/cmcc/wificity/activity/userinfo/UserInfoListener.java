/*
 * Handles the user-info answer that completes an SMS login on DynamicLoginActivity. A failure
 * closes the progress dialog and shows a toast. A success stores the nickname and user type in
 * preferences, broadcasts the login, sets RESULT_OK, and finishes every activity in
 * WicityApplication.login_activityList along with the login screen itself.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/** The SMS-login user-info answer: keeps the profile, announces the login and closes the login flow. */
final class UserInfoListener extends OnWebLoadAdapter<WicityerUserInfo> {
	final DynamicLoginActivity activity;

	UserInfoListener(DynamicLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnError(String message) {
		DynamicLoginActivity.dismissProgressDialog(activity);
		// The error text is shown to the user exactly as it arrives.
		DynamicLoginActivity.showToast(activity, message);
	}

	@Override
	public void OnPaserComplete(WicityerUserInfo info) {
		DynamicLoginActivity.dismissProgressDialog(activity);
		// A null info or any code but "000000" ends with a "登录失败" toast and leaves preferences and
		// screens untouched.
		if (info == null || !"000000".equals(info.getRetCode())) {
			DynamicLoginActivity.showToast(activity, "登录失败");
			return;
		}
		DynamicLoginActivity.showToast(activity, "欢迎登录【重庆城】");
		PreferenceUtils.getInstance().SetSettingString("username", info.getNickname());
		PreferenceUtils.getInstance().SetSettingString("userType", info.getUsertype());
		WicityApplication.isFinishLogin = false;
		activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_login_success"));
		// The result is set before finish so that the calling screen receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		for (Activity a : WicityApplication.login_activityList)
			a.finish();
		activity.finish();
	}
}
