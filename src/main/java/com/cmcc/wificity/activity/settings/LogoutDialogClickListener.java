/*
 * Positive-button handler of the logout confirmation dialog in NewSettingActivity. It first runs
 * the QQ SDK calls on the activity's tencentApi. Then, only when a usertokenId is stored, it
 * starts the server logout and the push unbinding and hides the logout and password-reset
 * controls.
 */
package com.cmcc.wificity.activity.settings;

import android.content.DialogInterface;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

final class LogoutDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	LogoutDialogClickListener(NewSettingActivity newsettingactivity) {
		activity = newsettingactivity;

	}

	public final void onClick(DialogInterface dialoginterface, int i) {

		// The SDK calls run only when tencentApi exists and its c() check returns true.
		if (activity.tencentApi != null && activity.tencentApi.c()) {
			activity.getApplicationContext();
			activity.tencentApi.a();
			com.tencent.tauth.c.b();
		}

		// Fills the activity's userToken field, which requestLogout then puts into the logout
		// request body; an empty token skips everything below.
		activity.userToken = PreferenceUtils.getInstance().getSettingStr(
				"usertokenId", "");
		if(!"".equals(activity.userToken)){
			NewSettingActivity.requestLogout(activity);
			NewSettingActivity.unbindPushAccount(activity);

			// 8 is View.GONE, the same state onResume uses for these controls when no user is
			// logged in.
			activity.logoutButton.setVisibility(8);
			activity.resetPwdLayout.setVisibility(8);
		}
		
	}

	final NewSettingActivity activity;

}
