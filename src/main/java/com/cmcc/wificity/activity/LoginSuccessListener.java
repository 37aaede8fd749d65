/*
 * Handles the user-info response that completes a password login. A retCode of 000000 counts as
 * success: profile fields are copied into PreferenceUtils settings, an avatar URL is built, the
 * account is recorded in AccountDatabase, a login-success broadcast is sent and the activity
 * finishes with RESULT_OK. Any other result shows a failure toast and leaves the screen open.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/**
 * 获取用户信息回调，成功后保存用户资料并结束登录
 */
final class LoginSuccessListener implements OnWebLoadListener {
    final WicityValidationLoginActivity activity;

    LoginSuccessListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void OnCancel() {
        this.activity.dismissProgress();
    }

    @Override
    public final void OnError(String str) {
        this.activity.dismissProgress();
        this.activity.showToast(str);
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        WicityerUserInfo wicityerUserInfo = (WicityerUserInfo) obj;
        this.activity.dismissProgress();
        // A null bean, a missing retCode or any code other than 000000 ends here, after the
        // progress has been closed.
        if (wicityerUserInfo == null || wicityerUserInfo.getRetCode() == null || !wicityerUserInfo.getRetCode().equals("000000")) {
            this.activity.showToast("登录失败");
            return;
        }
        this.activity.showToast("欢迎登录【重庆城】");
        WicityApplication.isFinishLogin = false;
        // Any exception in this block is caught and dropped. A failure part-way leaves the
        // settings already written in place and skips the broadcast, the result and finish.
        try {
            if (wicityerUserInfo.getBirthday() != null) {
                PreferenceUtils.getInstance().SetSettingString("userLoginBirthday", wicityerUserInfo.getBirthday());
            }
            if (wicityerUserInfo.getBloodtype() != null) {
                PreferenceUtils.getInstance().SetSettingString("userLoginBlood", wicityerUserInfo.getBloodtype());
            }
            // Marital status, phone and email are skipped when empty as well as when null; the
            // other optional fields only check for null.
            if (!(wicityerUserInfo.getMaritalstatus() == null || wicityerUserInfo.getMaritalstatus().equals(""))) {
                PreferenceUtils.getInstance().SetSettingString("userLoginMaritalstatus", wicityerUserInfo.getMaritalstatus());
            }
            if (wicityerUserInfo.getGender() != null) {
                try {
                    Integer.parseInt(wicityerUserInfo.getGender());
                } catch (NumberFormatException e) {
                }
            }
            if (wicityerUserInfo.getCity() != null) {
                PreferenceUtils.getInstance().SetSettingString("cityname", wicityerUserInfo.getCity());
            }
            // Cleared first, so the saved logo URL stays empty whenever the avatar is null.
            PreferenceUtils.getInstance().SetSettingString("userlogourl", "");
            // Default form is host prefix plus avatar path plus .jpg. With a null avatar this
            // string contains the text null, and that value still reaches saveUser below.
            String str = "http://203.0.113.1:8080" + wicityerUserInfo.getAvatar() + ".jpg";
            if (wicityerUserInfo.getAvatar() != null) {
                // Prefix tests run on a lowercased copy, but the original avatar text goes into
                // the URL. Example: an avatar of /city/uploadfile/avatar/data/7 gets the second
                // host and ends in _big.jpg.
                if (wicityerUserInfo.getAvatar().toLowerCase().startsWith("/city/uploadfile/avatar/data")) {
                    str = "http://203.0.113.2" + wicityerUserInfo.getAvatar() + "_big.jpg";
                } else if (wicityerUserInfo.getAvatar().toLowerCase().startsWith("http://203.0.113.1:8080")) {
                    if (wicityerUserInfo.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
                        str = wicityerUserInfo.getAvatar();
                    } else {
                        str = wicityerUserInfo.getAvatar() + ".jpg";
                    }
                } else if (wicityerUserInfo.getAvatar().toLowerCase().startsWith("/flycityclient/imgupload")) {
                    if (wicityerUserInfo.getAvatar().toLowerCase().indexOf(".jpg") != -1) {
                        str = "http://203.0.113.1:8080" + wicityerUserInfo.getAvatar();
                    } else {
                        str = "http://203.0.113.1:8080" + wicityerUserInfo.getAvatar() + ".jpg";
                    }
                }
                PreferenceUtils.getInstance().SetSettingString("userlogourl", str);
                PreferenceUtils.getInstance().SetSettingString("userLoginlogourl", str);
            } else {
                PreferenceUtils.getInstance().getSettingStr("userSex", "");
            }
            // Only a login that recorded a username on the activity is saved. The password is
            // taken from the form field as it stands now.
            if (!TextUtils.isEmpty(this.activity.username)) {
                AccountDatabase.getInstance(this.activity).saveUser(this.activity.username, this.activity.passwordEdit.getText().toString(), str, wicityerUserInfo.getNickname(), wicityerUserInfo.getUsertype(), "");
            }
            if (wicityerUserInfo.getLike() != null) {
                PreferenceUtils.getInstance().SetSettingString("userLoginLike", wicityerUserInfo.getLike());
            }
            if (wicityerUserInfo.getSign() != null) {
                PreferenceUtils.getInstance().SetSettingString("userLoginSign", wicityerUserInfo.getSign());
            }
            if (wicityerUserInfo.getProfession() != null) {
                PreferenceUtils.getInstance().SetSettingString("userLoginProfession", wicityerUserInfo.getProfession());
            }
            if (!(wicityerUserInfo.getPhone() == null || wicityerUserInfo.getPhone().equals(""))) {
                // Phone and email arrive encrypted and are decrypted with CryptoHelper.KEY before
                // being stored.
                PreferenceUtils.getInstance().SetSettingString("phone", CryptoHelper.getInstance().decrypt(wicityerUserInfo.getPhone(), CryptoHelper.KEY));
            }
            if (!(wicityerUserInfo.getEmail() == null || wicityerUserInfo.getEmail().equals(""))) {
                PreferenceUtils.getInstance().SetSettingString("mail", CryptoHelper.getInstance().decrypt(wicityerUserInfo.getEmail(), CryptoHelper.KEY));
            }
            PreferenceUtils.getInstance().SetSettingString("username", wicityerUserInfo.getNickname());
            PreferenceUtils.getInstance().SetSettingString("userType", wicityerUserInfo.getUsertype());
            PreferenceUtils.getInstance().SetSettingString("userSex", wicityerUserInfo.getGender());
            PreferenceUtils.getInstance().SetSettingString("userlevel", wicityerUserInfo.getLevelName());
            PreferenceUtils.getInstance().SetSettingString("currentLevelValue", wicityerUserInfo.getCurrentLevelValue());
            // Other components are told through the broadcast before the result is set and the
            // screen finishes.
            this.activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_login_success"));
            this.activity.setResult(-1);
            WicityApplication.initHashtable();
            this.activity.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public final void OnStart() {
        WicityValidationLoginActivity.showLoginProgress(this.activity);
        // Clears the stored avatar URL at the start of each attempt, so a failed login leaves it
        // empty.
        PreferenceUtils.getInstance().SetSettingString("userLoginlogourl", "");
    }
}
