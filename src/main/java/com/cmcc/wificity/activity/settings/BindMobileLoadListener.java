/*
 * Web-load callback shared by both mobile-binding requests: sending a verification code and
 * submitting the bind. The two are told apart by the activity's defaultCodeType, which the click
 * listeners set before each request. It shows the progress dialog on start and dismisses it on
 * cancel, error or a parsed reply. On success, type "1" only confirms that the code was sent. Any
 * other type saves the phone number, raises the ActivityStack flags, returns BINDSUCCESS to the
 * caller and finishes.
 */
package com.cmcc.wificity.activity.settings;

import android.content.Intent;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class BindMobileLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
	BindMobileLoadListener(BindMobileActivity bindmobileactivity) {
		activity = bindmobileactivity;

	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String error) {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnPaserComplete(Object obj) {
		CollectionResp CollectionResp = (CollectionResp) obj;
		activity.dismissProgressDialog();
		if (CollectionResp != null) {
			try {
				if (ResultUtils.isSuccess(CollectionResp.getResult())) {
					// defaultCodeType is read when the reply arrives, so it must still hold the
					// value that the triggering click set; "1" comes from the SMS button.
					if (activity.defaultCodeType.equals("1")) {
						activity.showToast("短信验证码已发送，请查收.");
					} else {
						ActivityStack.userInfoUpdated = true;
						ActivityStack.bindInfoUpdated = true;
						// The number is stored under "phone", the same key that
						// NewSettingActivity.logout() resets to an empty string.
						PreferenceUtils.getInstance().SetSettingString("phone",
								activity.phoneNumber);
						activity.showToast("绑定成功");
						Intent intent = new Intent();
						// The Intent carries no extras; the caller learns of success only from the
						// BINDSUCCESS result code.
						activity.setResult(BindMobileActivity.BINDSUCCESS, intent);
						activity.finish();
					}

				} else if (!StringUtil.isEmpty(ResultUtils.getErrorMessage(CollectionResp
						.getResult())))
				{
					activity.showToast(ResultUtils.getErrorMessage(CollectionResp.getResult()));
				} else {
					// Falls back to the server's result description when ResultUtils gives no
					// non-empty error text.
					activity.showToast(CollectionResp.getResultdesc());
				}
			} catch (Exception e) {
				// An exception here and a null reply below both show the same fixed string
				// resource.
				activity.showToast(activity.getString(2131558936));
			}
		} else
			activity.showToast(activity.getString(2131558936));
	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}

	final BindMobileActivity activity;

}
