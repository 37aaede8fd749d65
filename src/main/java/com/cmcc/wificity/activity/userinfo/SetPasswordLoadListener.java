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
		UserRegisterSetPasswordActivity.access$3200(activity);
	}

	@Override
	public final void OnError(String info) {
		UserRegisterSetPasswordActivity.access$3200(activity);
	}

	@Override
	public final void OnPaserComplete(Object object) {
		ResponseData resp = (ResponseData) object;
		UserRegisterSetPasswordActivity.access$3200(activity);
		try {
			if (resp == null) {
				activity.showMessage("密码设置失败！");
			} else {
				if (StringUtil.isEmpty(ResultUtils.getMessage(resp.retCode))) {
					activity.showMessage("密码设置失败！");
				} else {
					activity.showMessage(ResultUtils.getMessage(resp.retCode));
					if (ResultUtils.isSuccess(resp.retCode)) {
						UserRegisterSetPasswordActivity.access$3000(
								activity, activity.phoneNumber,
								activity.passwordInput.getText().toString());
					}
				}

			}
		} catch (Exception e) {
			activity.showMessage("密码设置失败！");
		}
	}

	@Override
	public final void OnStart() {
		UserRegisterSetPasswordActivity.access$2800(activity);
	}
}
