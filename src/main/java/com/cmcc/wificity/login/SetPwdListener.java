/*
 * Handles the reset response: it shows a loading dialog during the request, reports the result as
 * a toast, and on success clears the stored password for the account and closes the screen.
 */
package com.cmcc.wificity.login;

import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class SetPwdListener implements AbstractWebLoadManager.OnWebLoadListener<ResponseData> {
	final LoginGetPwdInput activity;

	SetPwdListener(LoginGetPwdInput loginGetPwdInput) {
		activity = loginGetPwdInput;
	}

	@Override
	public final void OnStart() {
		BusPlusHelper.showLoading(activity, "");
	}

	/**
	 * Like OnCancel, only dismisses loading, so the form stays filled for another try.
	 */
	@Override
	public final void OnError(String message) {
		BusPlusHelper.dismissLoading();
	}

	@Override
	public final void OnCancel() {
		BusPlusHelper.dismissLoading();
	}
	
	@Override
	public final void OnPaserComplete(ResponseData data) {
		BusPlusHelper.dismissLoading();
		ResponseData jsonData = data;
		String msg = null;
		if (null != jsonData) {
			// 总结错误提醒
			msg = ResultUtils.getResultMessage(jsonData.retCode);

			if (!StringUtil.isEmpty(msg)) {
				// For retCode 203013 the server's message is shown in place of the ResultUtils
				// text.
				if("203013".equals(jsonData.retCode)){
					NewToast.makeToast(activity.getApplicationContext(), jsonData.message, 3000).show();
				}else{
					NewToast.makeToast(activity.getApplicationContext(), msg, 3000).show();
				}
				if (ResultUtils.isSuccess(jsonData.retCode)) {
					// Clears the password saved in AccountDatabase under enterName before finish,
					// whose onDestroy then stops the code service.
					AccountDatabase.getInstance(activity).clearPassword(activity.enterName);
					activity.finish();
				}
			} else {
				NewToast.makeToast(activity.getApplicationContext(), jsonData.message, 3000).show();
			}

		} else {
			NewToast.makeToast(activity.getApplicationContext(), "请求失败", 3000).show();
		}
	}
}
