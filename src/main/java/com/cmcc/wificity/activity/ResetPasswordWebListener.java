/*
 * Handles the lifecycle of the reset-password request. OnStart shows progress and every other
 * callback closes it. A parsed ResponseData is routed by its retCode to a hint dialog, the
 * code-entry screen or a toast, while cancel and error close the progress without any message.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;

import com.cmcc.wificity.login.LoginGetPwdInput;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

/**
 * 重置密码请求回调
 */
final class ResetPasswordWebListener implements OnWebLoadListener {
    final WicityResetPasswordActivity activity;

    ResetPasswordWebListener(WicityResetPasswordActivity wicityResetPasswordActivity) {
        this.activity = wicityResetPasswordActivity;
    }

    @Override
    public final void OnCancel() {
        this.activity.dismissProgress();
    }

    @Override
    public final void OnError(String str) {
        this.activity.dismissProgress();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        ResponseData responseData = (ResponseData) obj;
        this.activity.dismissProgress();
        if (responseData != null) {
            String str = responseData.retCode;
            // On success the phone type also starts WicityLoginCodeService and shows the first
            // hint; any other type shows the second.
            if (ResultUtils.isSuccess(str)) {
                if (this.activity.loginType.equals("0")) {
                    this.activity.startService(new Intent(this.activity, WicityLoginCodeService.class));
                    this.activity.showResultDialog(this.activity.hints[0]);
                } else {
                    this.activity.showResultDialog(this.activity.hints[1]);
                }
            } else if ("203015".equals(str)) {
                if (this.activity.loginType.equals("0")) {
                    Intent intent = new Intent(this.activity, LoginGetPwdInput.class);
                    intent.putExtra("EnterName", this.activity.nameEdit.getText().toString());
                    intent.putExtra("EnterType", this.activity.loginType);
                    this.activity.startActivity(intent);
                }
                this.activity.finish();
            } else if (StringUtil.isEmpty(ResultUtils.getMessage(str))) {
                this.activity.showToast(responseData.message);
            } else {
                this.activity.showToast(ResultUtils.getMessage(str));
            }
        } else {
            // A null parse result shows a generic request-failed toast.
            NewToast.makeToast(this.activity.getApplicationContext(), "请求失败", 3000).show();
        }
    }

    @Override
    public final void OnStart() {
        this.activity.showProgress();
    }
}
