/*
 * Handles the profile reply that completes registration on the set-password screen. Only a reply
 * whose return code equals the literal six-zero string counts as success. Anything else, an error,
 * or an exception while saving sends the user to the activity's login path. On success it binds
 * the QQ account when needed, copies profile fields and a built avatar URL into PreferenceUtils,
 * broadcasts a login-success intent, and replaces this screen with UserRegisterFinishedActivity.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

final class UserInfoLoadListener2 implements OnWebLoadListener {
	final UserRegisterSetPasswordActivity activity;

	UserInfoLoadListener2(UserRegisterSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String info) {
		activity.dismissProgressDialog();
		activity.showToast(info);
		activity.goToLogin();
	}

	@Override
	public final void OnPaserComplete(Object object) {
		WicityerUserInfo info = (WicityerUserInfo) object;
		activity.dismissProgressDialog();
		if (info != null && info.getRetCode() != null
				&& info.getRetCode().equals("000000")) {
			// The QQ bind uses values from the shared Tencent object on the validation login
			// screen, plus the token saved by the earlier login.
			if (activity.qqLogin) {
				activity.thirdBind(WicityValidationLoginActivity.mTencent.e(),
						WicityValidationLoginActivity.mTencent.d(),
						PreferenceUtils.getInstance().getSettingStr(
								"usertokenId", ""));
			}
			WicityApplication.isFinishLogin = false;
			try {

				if (info.getBirthday() != null) {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginBirthday", info.getBirthday());
				}
				if (info.getBloodtype() != null) {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginBlood", info.getBloodtype());
				}
				// Marital status, like phone and mail below, is skipped when empty as well as when
				// null; the other optional fields are skipped only when null.
				if (info.getMaritalstatus() == null
						|| info.getMaritalstatus().equals("")) {
				} else {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginMaritalstatus", info.getMaritalstatus());
				}
				if (info.getGender() != null) {
					try {
						Integer.parseInt(info.getGender());
					} catch (NumberFormatException e) {
					}
				}
				if (info.getCity() != null) {
					PreferenceUtils.getInstance().SetSettingString("cityname",
							info.getCity());
				}

				// Build the full avatar URL from the path format the server returned
				PreferenceUtils.getInstance().SetSettingString("userlogourl", "");
				// This default puts the first base host in front of the path and adds .jpg. It is
				// kept only when none of the prefix rules below matches.
				String str = "http://203.0.113.10:8080" + info.getAvatar()
						+ ".jpg";
				if (info.getAvatar() != null) {
					// Prefix checks use a lowercased copy, but the stored URL keeps the original
					// case. A data-folder avatar path switches to the second host and a _big.jpg
					// suffix.
					if (info.getAvatar()
							.toLowerCase()
							.startsWith(
									"/city/uploadfile/avatar/data")) {
						str = "http://203.0.113.11" + info.getAvatar()
								+ "_big.jpg";
					} else if (info.getAvatar().toLowerCase()
							.startsWith("http://203.0.113.10:8080")) {
						// The .jpg test finds the text anywhere in the value, not only at the end,
						// so a value such as one ending in a.jpg?x is kept unchanged.
						if (info.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
							str = info.getAvatar();
						} else {
							str = info.getAvatar() + ".jpg";
						}
					} else if (info.getAvatar().toLowerCase()
							.startsWith("/flycityclient/imgupload")) {
						// For example, /flycityclient/imgupload/a becomes the first base host
						// followed by /flycityclient/imgupload/a.jpg.
						if (info.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
							str = "http://203.0.113.10:8080"
									+ info.getAvatar();
						} else {
							str = "http://203.0.113.10:8080"
									+ info.getAvatar() + ".jpg";
						}
					}
					// Both avatar keys get the same URL; with a null avatar, userlogourl stays the
					// empty string written above.
					PreferenceUtils.getInstance().SetSettingString(
							"userlogourl", str);
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginlogourl", str);
				} else {
					PreferenceUtils.getInstance().getSettingStr("userSex", "");
				}
				if (info.getLike() != null) {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginLike", info.getLike());
				}
				if (info.getSign() != null) {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginSign", info.getSign());
				}
				if (info.getProfession() != null) {
					PreferenceUtils.getInstance().SetSettingString(
							"userLoginProfession", info.getProfession());
				}

				if (info.getPhone() == null || info.getPhone().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("phone",
							CryptoHelper.getInstance().decrypt(info.getPhone(),
									CryptoHelper.KEY));
				}

				if (info.getEmail() == null || info.getEmail().equals("")) {

				} else {
					PreferenceUtils.getInstance().SetSettingString("mail",
							CryptoHelper.getInstance().decrypt(info.getEmail(),
									CryptoHelper.KEY));
				}

				// These writes are unconditional, so a null profile field is passed to the setting
				// as it is.
				PreferenceUtils.getInstance().SetSettingString("username",
						info.getNickname());
				PreferenceUtils.getInstance().SetSettingString("userType",
						info.getUsertype());
				PreferenceUtils.getInstance().SetSettingString("userSex",
						info.getGender());
				PreferenceUtils.getInstance().SetSettingString("userlevel",
						info.getLevelName());
				PreferenceUtils.getInstance().SetSettingString(
						"currentLevelValue", info.getCurrentLevelValue());

				// The broadcast is sent and RESULT_OK (-1) is set before the finished screen
				// starts, and only then does this activity finish.
				final Intent intent = new Intent(
						"com.cmcc.cqcity.busmatser.wicity_login_success");
				activity.sendBroadcast(intent);
				activity.setResult(-1);

				WicityApplication.initHashtable();
				
				Intent intentFinish = new Intent(activity,
						UserRegisterFinishedActivity.class);
				activity.startActivity(intentFinish);
				activity.finish();

			} catch (Exception e) {
				e.printStackTrace();
				activity.goToLogin();
			}
		} else {
			activity.goToLogin();
		}
	}

	@Override
	public final void OnStart() {
		// Clears the login avatar URL at start, so any load that does not succeed leaves it empty;
		// unlike the other listeners, this one does not show a progress dialog.
		PreferenceUtils.getInstance().SetSettingString("userLoginlogourl", "");
	}
}
