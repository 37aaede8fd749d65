/*
 * Handles the reply to setting the registration password. The progress dialog is closed for every
 * outcome, and errors and cancels show nothing. A reply whose code has a known message shows that
 * message, and a successful code then logs in with the activity's phone number and the typed
 * password.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class SetPasswordLoadListener implements OnWebLoadListener {
	final UserRegisterSetPasswordActivity activity;

	SetPasswordLoadListener(UserRegisterSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String info) {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnPaserComplete(Object object) {
		ResponseData resp = (ResponseData) object;
		activity.dismissProgressDialog();
		try {
			// A null reply, an unknown return code and any exception while reading the reply all
			// show the same password-setting failure toast.
			if (resp == null) {
				activity.showToast("密码设置失败！");
			} else {
				if (StringUtil.isEmpty(ResultUtils.getMessage(resp.retCode))) {
					activity.showToast("密码设置失败！");
				} else {
					activity.showToast(ResultUtils.getMessage(resp.retCode));
					if (ResultUtils.isSuccess(resp.retCode)) {
						activity.login(activity.phoneNumber,
								activity.passwordInput.getText().toString());
					}
				}

			}
		} catch (Exception e) {
			activity.showToast("密码设置失败！");
		}
	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}
}
