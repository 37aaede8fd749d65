/*
 * Handles the server reply to a dynamic-code login for DynamicLoginActivity, showing the
 * activity's progress dialog on start and hiding it on cancel, error and every failure. A non-null
 * reply whose return code counts as success through ResultUtils becomes the shared
 * Wicityer.wicityer. Its fields are then written into PreferenceUtils settings, along with the
 * account the activity holds and the code the user typed. After saving, it asks the activity to
 * fetch the user's profile, reports client info and binds the saved account to the device for
 * push.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

import org.elderen.client.manager.PushUitls;

final class DynamicLoginLoadListener implements OnWebLoadListener {
	final DynamicLoginActivity activity;

	DynamicLoginLoadListener(DynamicLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		DynamicLoginActivity.dismissProgressDialog(activity);
	}

	@Override
	public final void OnError(String info) {
		DynamicLoginActivity.dismissProgressDialog(activity);
		DynamicLoginActivity.showToast(activity, info);
	}

	@Override
	public final void OnPaserComplete(Object object) {
		Wicityer mWicityer = (Wicityer) object;
		// A null result means no reply object was produced, so the user sees a fixed server-error
		// toast for 3000 ms.
		if (mWicityer == null) {
			DynamicLoginActivity.dismissProgressDialog(activity);
			NewToast.makeToast(activity.getApplicationContext(),
					"登录失败,服务器内部错误!", 3000).show();
		}else{
			String retCode = mWicityer.getWicityerRet();
			// A return code with no message in ResultUtils is treated as an unknown failure with a
			// generic toast, while a known non-success code shows its own message. Neither branch
			// returns, so the success check below is a separate test.
			if (StringUtil.isEmpty(ResultUtils.getMessage(retCode))) {
				DynamicLoginActivity.dismissProgressDialog(activity);
				DynamicLoginActivity.showToast(activity, "登录失败");
			} else if (!ResultUtils.isSuccess(retCode)) {
				DynamicLoginActivity.showToast(activity, ResultUtils.getMessage(retCode));
				DynamicLoginActivity.dismissProgressDialog(activity);
			}
			
			// This branch does not dismiss the progress dialog itself.
			if (ResultUtils.isSuccess(retCode)) {
				Wicityer.wicityer = mWicityer ;
				// Phone and mail are stored only when non-empty, encrypted with CryptoHelper.KEY,
				// so previously saved values survive an empty field.
				if (mWicityer.getWicityerPhone() == null
						|| mWicityer.getWicityerPhone().equals("")) {

				} else {
					PreferenceUtils
							.getInstance()
							.SetSettingString(
									"phone",
									CryptoHelper
											.getInstance()
											.encrypt(mWicityer.getWicityerPhone(),
													CryptoHelper.KEY));
				}

				if (mWicityer.getWicityerMail() == null
						|| mWicityer.getWicityerMail().equals("")) {

				} else {
					PreferenceUtils
							.getInstance()
							.SetSettingString(
									"mail",
									CryptoHelper
											.getInstance()
											.encrypt(mWicityer.getWicityerMail(),
													CryptoHelper.KEY));
				}
				PreferenceUtils.getInstance().SetSettingString("usertokenId",
						mWicityer.getWicityerToken());
				PreferenceUtils.getInstance().SetSettingString("ticket",
						mWicityer.getmWicityerTicket());

				PreferenceUtils.getInstance().SetSettingString("user_userId",
						mWicityer.getWicityerUserId());
				PreferenceUtils.getInstance().SetSettingString("userType",
						mWicityer.getmWicityerUserType());
				PreferenceUtils.getInstance().SetSettingString("username",
						mWicityer.getWicityerName());
				PreferenceUtils.getInstance().SetSettingString("loginTimes",
						mWicityer.getmLoginTimes());
				PreferenceUtils.getInstance().SetSettingString(
						"realNameAuthStatus",
						mWicityer.getMrealNameAuthStatus());
				PreferenceUtils.getInstance().SetSettingString("userLoginCity",
						mWicityer.getmCity());
				// These three flags mark the user as logged in and turn on auto login and password
				// saving for later launches.
				PreferenceUtils.getInstance().SetSettingBoolean("is_login",
						true);
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_auto_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean("is_save_pwd",
						true);
				// The account comes from the activity, not from the reply, and the typed dynamic
				// code is stored trimmed.
				PreferenceUtils.getInstance().SetSettingString("useraccount",
						activity.phoneNumber);
				PreferenceUtils.getInstance().SetSettingString(
						"userdynamiccode",
						activity.codeEditText.getText().toString().trim());

				DynamicLoginActivity.requestUserInfo(activity,
						mWicityer.getWicityerUserId());
				ClientInfoCountUtil.sendClientInfo(activity);

				// Push binding reads the account back from settings, so it must run after the
				// useraccount write above.
				String account = PreferenceUtils.getInstance().getSettingStr(
						"useraccount", "");
				PushUitls.bindAccount(activity,
						PhoneUtils.getDeviceId(activity), account);
				
			}
		}
	}

	@Override
	public final void OnStart() {
		DynamicLoginActivity.showProgressDialog(activity);
	}
}
