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
		UserRegisterSetPasswordActivity.access$3200(activity);
	}

	@Override
	public final void OnError(String info) {
		UserRegisterSetPasswordActivity.access$3200(activity);
		activity.showMessage(info);
		UserRegisterSetPasswordActivity.access$3500(activity);
	}

	@Override
	public final void OnPaserComplete(Object object) {
		Wicityer mWicityer = (Wicityer) object;
		if (mWicityer == null) {
			UserRegisterSetPasswordActivity.access$3200(activity);
			UserRegisterSetPasswordActivity.access$3500(activity);
		}else{
			String retCode = mWicityer.getWicityerRet();
			if (StringUtil.isEmpty(ResultUtils.getMessage(retCode))) {
				UserRegisterSetPasswordActivity.access$3200(activity);
				UserRegisterSetPasswordActivity.access$3500(activity);
			} else if (!ResultUtils.isSuccess(retCode)) {
				activity.showMessage(ResultUtils.getMessage(retCode));
				UserRegisterSetPasswordActivity.access$3200(activity);
			}
			
			if (ResultUtils.isSuccess(retCode)) {
				Wicityer.wicityer = mWicityer ;
				if (mWicityer.getWicityerPhone() == null
						|| mWicityer.getWicityerPhone().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("phone",
							CryptoHelper.getInstance().encrypt(mWicityer.getWicityerPhone(),
									CryptoHelper.KEY));
				}

				if (mWicityer.getWicityerMail() == null
						|| mWicityer.getWicityerMail().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("mail",
							CryptoHelper.getInstance().encrypt(mWicityer.getWicityerMail(),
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
				PreferenceUtils.getInstance().SetSettingString("useraccount",
						activity.phoneNumber);
				PreferenceUtils.getInstance().SetSettingString("userpassword",
						DesBase64Tool.encrypt(activity.passwordInput.getText().toString(),
								Base64.KEY));

				UserRegisterSetPasswordActivity.access$3300(activity,
						mWicityer.getWicityerUserId());
				ClientInfoCountUtil.sendClientInfo(activity);

				String account = PreferenceUtils.getInstance().getSettingStr("useraccount", "");
				PushUitls.bindAccount(activity, PhoneUtils.getDeviceId(activity), account);
				
			}
		}
		
	}

	@Override
	public final void OnStart() {
		UserRegisterSetPasswordActivity.access$2800(activity);
	}
}
