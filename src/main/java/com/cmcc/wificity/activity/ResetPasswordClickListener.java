/*
 * Validates the account typed on the reset-password screen and sends the matching reset request
 * through LoginWebManager. Its results go to the activity's resultListener.
 */
package com.cmcc.wificity.activity;

import android.text.TextUtils;
import android.view.View;

import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.StringUtil;

/**
 * 重置密码提交按钮监听
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    final WicityResetPasswordActivity activity;

    ResetPasswordClickListener(WicityResetPasswordActivity wicityResetPasswordActivity) {
        this.activity = wicityResetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        String obj = this.activity.nameEdit.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(obj)) {
            NewToast.makeToast(this.activity.getApplicationContext(), "输入不能为空", 3000).show();
        } else if (StringUtil.isEmailValid(obj) || StringUtil.isPhoneNOValid(obj)) {
            LoginWebManager loginWebManager = new LoginWebManager(this.activity, AppConfig.BASE_URL);
            loginWebManager.setManagerListener(this.activity.resultListener);
            // Type 0 sends the phone request and type 1 the email request. Any other type builds
            // the manager but starts nothing.
            if (this.activity.loginType.equals("0")) {
                loginWebManager.startManager(this.activity.buildPhoneRequest());
            } else if (this.activity.loginType.equals("1")) {
                loginWebManager.startManager(this.activity.buildEmailRequest());
            }
        } else {
            // Invalid text is reported, then cleared and refocused so it can be typed again.
            NewToast.makeToast(this.activity.getApplicationContext(), "输入无效", 3000).show();
            this.activity.nameEdit.setText(null);
            this.activity.nameEdit.requestFocus();
        }
    }
}
