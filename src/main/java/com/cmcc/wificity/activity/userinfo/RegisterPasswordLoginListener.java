/*
 * Handles the reply to the login that follows setting a password during registration, for
 * UserRegisterSetPasswordActivity. An error, a null reply or a return code with no known message
 * sends the user to the activity's login path. A known failure code only shows its message and
 * stays on the screen. On success the reply becomes Wicityer.wicityer, its fields and the typed
 * password are saved through PreferenceUtils, and then the profile load, client-info report and
 * push binding run in that order.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.utils.des.Base64;
import com.cmcc.wificity.plus.core.utils.des.DesBase64Tool;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

import org.elderen.client.manager.PushUitls;

final class RegisterPasswordLoginListener implements OnWebLoadListener {
	final UserRegisterSetPasswordActivity activity;

	RegisterPasswordLoginListener(UserRegisterSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String info) {
		// The error text is shown before leaving for the login path.
		activity.dismissProgressDialog();
		activity.showToast(info);
		activity.goToLogin();
	}

	@Override
	public final void OnPaserComplete(Object object) {
		Wicityer mWicityer = (Wicityer) object;
		if (mWicityer == null) {
			activity.dismissProgressDialog();
			activity.goToLogin();
		}else{
			String retCode = mWicityer.getWicityerRet();
			if (StringUtil.isEmpty(ResultUtils.getMessage(retCode))) {
				activity.dismissProgressDialog();
				activity.goToLogin();
			} else if (!ResultUtils.isSuccess(retCode)) {
				activity.showToast(ResultUtils.getMessage(retCode));
				activity.dismissProgressDialog();
			}
			
			if (ResultUtils.isSuccess(retCode)) {
				Wicityer.wicityer = mWicityer ;
				// Phone and mail are written only when present, after decryption with
				// CryptoHelper.KEY; empty values keep whatever was saved before.
				if (mWicityer.getWicityerPhone() == null
						|| mWicityer.getWicityerPhone().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("phone",
							CryptoHelper.getInstance().decrypt(mWicityer.getWicityerPhone(),
									CryptoHelper.KEY));
				}

				if (mWicityer.getWicityerMail() == null
						|| mWicityer.getWicityerMail().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("mail",
							CryptoHelper.getInstance().decrypt(mWicityer.getWicityerMail(),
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
				PreferenceUtils.getInstance()
						.SetSettingBoolean("is_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_auto_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean("is_save_pwd",
						true);
				// The account is the phone number held by the activity. The password is read from
				// the input field and stored DES-encrypted with Base64.KEY rather than as typed.
				PreferenceUtils.getInstance().SetSettingString("useraccount",
						activity.phoneNumber);
				PreferenceUtils.getInstance().SetSettingString("userpassword",
						DesBase64Tool.encrypt(activity.passwordInput.getText().toString(),
								Base64.KEY));

				activity.loadUserInfo(mWicityer.getWicityerUserId());
				ClientInfoCountUtil.sendClientInfo(activity);

				// Push binding reads useraccount back from settings, so it depends on the write
				// above having happened first.
				String account = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
				PushUitls.bindAccount(activity, PhoneUtils.getDeviceId(activity), account);
				
			}
		}
		
	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}
}
