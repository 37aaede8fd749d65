/*
 * Handles the QQ unbind reply for UserInfoActivityNew behind its loading dialog. Cancel and error
 * show a "获取失败" toast. On return code "000000" it shows a toast, clears the stored "qqopenid" and
 * "qqtaken" settings, reloads user info and makes the calls on the object from c.a. Any other code
 * opens a dialog whose OK button leads to re-login through UserInfoQqLoginDialogListener. A null
 * result only hides the dialog.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.AlertDialog;

import com.cmcc.wificity.login.loginbean.UnbindResult;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.tencent.tauth.c;

final class UserInfoQqUnbindListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoActivityNew activity;

    UserInfoQqUnbindListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.dismissLoadingDialog();
	NewToast.makeToast(activity.getApplicationContext(), "获取失败", 3000).show();
    }

    @Override
    public final void OnError(String arg0) {
	activity.dismissLoadingDialog();
	NewToast.makeToast(activity.getApplicationContext(), "获取失败", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object o) {
	UnbindResult result = (UnbindResult) o;
	activity.dismissLoadingDialog();
	if (result != null) {
	    if (result.returnCode.equals("000000")) {
		NewToast.makeToast(activity.getApplicationContext(), "解绑成功", 3000).show();
		PreferenceUtils.getInstance().SetSettingString("qqopenid", "");
		PreferenceUtils.getInstance().SetSettingString("qqtaken", "");
		activity.loadUserInfo();
	        // The calls below run only when c.a returns non-null and c() on it is true.
	        c tencent = c.a("YOUR_QQ_APP_ID",
					      activity.getApplicationContext());
	        if (tencent != null) {
	        	if (tencent.c()) {
	        		activity.getApplicationContext();
	        		tencent.a();
	        		c.b();
	        	}
	        }
	    } else {
		new AlertDialog.Builder(activity)
			.setTitle("解绑失败,请重新QQ登录")
			.setPositiveButton(R.string.cmcc_wicity_ok,
					   new UserInfoQqLoginDialogListener(this))
			.setNegativeButton(R.string.cmcc_wicity_cancel, null).create()
			.show();
	    }
	}
    }

    @Override
    public final void OnStart() {
	activity.showLoadingDialog();
    }

}
