/*
 * Handles the send-code response: a loading dialog spans the request, and a successful retCode
 * starts WicityLoginCodeService and marks the code as sent.
 */
package com.cmcc.wificity.login;

import android.content.Intent;

import com.cmcc.wificity.activity.WicityLoginCodeService;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class SendCodeListener implements AbstractWebLoadManager.OnWebLoadListener<ResponseData> {
	final LoginGetPwdInput activity;

	SendCodeListener(LoginGetPwdInput loginGetPwdInput) {
		activity = loginGetPwdInput;
	}

	@Override
	public final void OnStart() {
		BusPlusHelper.showLoading(activity, "");
	}

	/**
	 * Errors and cancels only hide the loading dialog; no toast is shown and codeSent keeps its
	 * value.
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

			// retCode is mapped to a text by ResultUtils; when that text is empty, the server's
			// own message is shown instead.
			if (!StringUtil.isEmpty(msg)) {
				NewToast.makeToast(activity.getApplicationContext(), msg, 3000).show();
				if (ResultUtils.isSuccess(jsonData.retCode)) {
					Intent intent = new Intent(activity, WicityLoginCodeService.class);
					activity.startService(intent);
					// Set only here on success, blocking further sends until CodeResultReceiver
					// clears it.
					activity.codeSent = true;
				}
			} else {
				NewToast.makeToast(activity.getApplicationContext(), jsonData.message, 3000).show();
			}

		} else {
			// A null response, which LoginWebManager returns for an empty body, lands here.
			NewToast.makeToast(activity.getApplicationContext(), "请求失败", 3000).show();
		}
	}
}
