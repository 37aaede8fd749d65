/*
 * Handles the callbacks of the bind-login web request for CqcValitionBindLoginActivity. OnStart
 * shows the activity's progress dialog, and OnError and OnCancel dismiss it. OnPaserComplete
 * receives the parsed Wicityer. On a success result code it copies the account fields into
 * PreferenceUtils, sets the login flags, and stores the typed username and the password encrypted
 * with DesBase64Tool. It then asks the activity to request user info, sends client info and starts
 * the third-party bind with the saved token. Failure codes show a toast, and a null result shows a
 * server-error toast.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.ClientInfoCountUtil;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.utils.des.Base64;
import com.cmcc.wificity.plus.core.utils.des.DesBase64Tool;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

/**
 * Each instance is bound to one activity. Its static helpers drive the dialog and toasts, and its
 * username and password fields are the credentials that get saved.
 */
final class BindLoginLoadListener implements OnWebLoadListener {
	@Override
	public void OnStart() {
		CqcValitionBindLoginActivity.showProgressDialog(activity);
	}

	@Override
	public void OnError(String e) {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
		CqcValitionBindLoginActivity.showToast(activity, e);
	}

	@Override
	public void OnCancel() {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
	}

	@Override
	public void OnPaserComplete(Object obj) {

		Wicityer mWicityer = (Wicityer) obj;

		if (mWicityer != null) {
			
			String resultcode = mWicityer.getWicityerRet();
			// If ResultUtils has a message for a non-success code, that message is shown. If it
			// has no message for the code, the generic 登录失败 text is shown instead. Both paths
			// dismiss the dialog.
			if (!StringUtil.isEmpty(ResultUtils.getMessage(resultcode))) {
				if (!ResultUtils.isSuccess(resultcode)) {
					CqcValitionBindLoginActivity.showToast(activity, ResultUtils.getMessage(resultcode));
					CqcValitionBindLoginActivity.dismissProgressDialog(activity);
				}
			} else {
				CqcValitionBindLoginActivity.dismissProgressDialog(activity);
				CqcValitionBindLoginActivity.showToast(activity, "登录失败");
			}
			
			// This is checked separately from the message branch above, so the session setup below
			// runs only for success codes.
			if (ResultUtils.isSuccess(resultcode)) {
				
				// Stores the parsed user in the static Wicityer.wicityer field before any
				// preference is written.
				Wicityer.wicityer = mWicityer;

				String phone = mWicityer.getWicityerPhone();
				// Phone and mail are decrypted with CryptoHelper.KEY. Each is saved only when it
				// is non-null and non-empty; otherwise the value stored earlier is left as it was.
				if (phone != null && !phone.equals("")) {
					PreferenceUtils.getInstance().SetSettingString("phone", CryptoHelper.getInstance().decrypt(phone,
									CryptoHelper.KEY));
				}
				String email = mWicityer.getWicityerMail();
				if (email != null && !email.equals("")) {
					PreferenceUtils.getInstance().SetSettingString(
							"mail",
							CryptoHelper.getInstance().decrypt(email, CryptoHelper.KEY));
				}
				PreferenceUtils.getInstance().SetSettingString(
						"usertokenId",
						mWicityer.getWicityerToken());
				PreferenceUtils.getInstance().SetSettingString(
						"ticket",
						mWicityer.getmWicityerTicket());
				PreferenceUtils.getInstance().SetSettingString(
						"user_userId",
						mWicityer.getWicityerUserId());
				PreferenceUtils.getInstance().SetSettingString(
						"userType",
						mWicityer.getmWicityerUserType());
				PreferenceUtils.getInstance().SetSettingString(
						"username",
						mWicityer.getWicityerName());
				PreferenceUtils.getInstance().SetSettingString(
						"loginTimes",
						mWicityer.getmLoginTimes());
				PreferenceUtils.getInstance().SetSettingString(
						"realNameAuthStatus",
						mWicityer.getMrealNameAuthStatus());
				PreferenceUtils.getInstance().SetSettingString(
						"userLoginCity",
						mWicityer.getmCity());
				// These three flags mark the session as logged in, with auto-login and password
				// saving turned on.
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_auto_login", true);
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_save_pwd", true);

				// The value is also compared with the text "null", so a literal "null" string
				// counts as missing and nothing is stored under qqtaken, qqopenid or is_qq_login.
				String qqAccessToken = WicityValidationLoginActivity.mTencent.d();
				if (qqAccessToken != null && !qqAccessToken.equals("null")
						&& !qqAccessToken.equals("")) {
					PreferenceUtils.getInstance().SetSettingString(
							"qqtaken",
							WicityValidationLoginActivity.mTencent.d());
					PreferenceUtils.getInstance().SetSettingString(
							"qqopenid",
							WicityValidationLoginActivity.mTencent.e());
					PreferenceUtils.getInstance().SetSettingBoolean(
							"is_qq_login", true);

				}
				
				PreferenceUtils.getInstance().SetSettingString(
						"useraccount",
						activity.username);
				// The password is saved through DesBase64Tool.encrypt with Base64.KEY, not as
				// typed.
				PreferenceUtils.getInstance().SetSettingString(
						"userpassword",
						DesBase64Tool.encrypt(activity.password, Base64.KEY));
				//绑定信息
				CqcValitionBindLoginActivity.requestUserInfo(activity, mWicityer.getWicityerUserId());
				// This call and the bind call after it run after all preferences are written. The
				// third-party bind reads its token back from usertokenId.
				ClientInfoCountUtil.sendClientInfo(activity);
				//第三方绑定用户信息			
				CqcValitionBindLoginActivity.startThirdBind(activity, WicityValidationLoginActivity.mTencent.e(),WicityValidationLoginActivity.mTencent.d(),PreferenceUtils.getInstance().getSettingStr("usertokenId",""));

			}
		} else {
			// A null parse result is reported as a server-side failure with a toast that lasts
			// 3000 ms.
			CqcValitionBindLoginActivity.dismissProgressDialog(activity);
			NewToast.makeToast(activity.getApplicationContext(), "登录失败,服务器内部错误!",
					3000).show();
		}

	}
	
	BindLoginLoadListener(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Set once in the constructor; every callback acts through this activity.
	 */
	private final CqcValitionBindLoginActivity activity;
}
