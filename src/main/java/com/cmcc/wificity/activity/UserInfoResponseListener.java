/*
 * Handles the user-info answer that follows a bind login. Any answer closes the progress dialog,
 * but only a result code of "000000" goes on. On that code it saves the nickname and user type in
 * preferences, broadcasts the login-success action, and finishes every screen in the shared login
 * list along with this one. A null answer or any other code shows a failure toast and leaves the
 * screens open.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadAdapter;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/** The bind-login screen's user-info answer: keeps the profile, announces the login and closes the login flow. */
final class UserInfoResponseListener extends OnWebLoadAdapter<WicityerUserInfo> {
	final CqcValitionBindLoginActivity activity;

	UserInfoResponseListener(CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnError(String message) {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
	}

	@Override
	public void OnPaserComplete(WicityerUserInfo info) {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
		if (info == null || !"000000".equals(info.getRetCode())) {
			CqcValitionBindLoginActivity.showToast(activity, "登录失败");
			return;
		}
		PreferenceUtils.getInstance().SetSettingString("username", info.getNickname());
		PreferenceUtils.getInstance().SetSettingString("userType", info.getUsertype());
		WicityApplication.isFinishLogin = false;
		activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_login_success"));
		// This finishes each screen held in the application's static login list, but it does not
		// empty that list.
		for (android.app.Activity a : WicityApplication.login_activityList)
			a.finish();
		activity.finish();
	}
}
