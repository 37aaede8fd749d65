/*
 * Handles the server response to a third-party login. Progress is shown on start and closed on
 * every other callback, and the parsed ThirdLoginBean's retCode decides what happens next.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;
import android.widget.Toast;

import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

/**
 * 第三方登录请求回调
 */
final class ThirdLoginWebListener implements OnWebLoadListener {
    final WicityValidationLoginActivity activity;

    ThirdLoginWebListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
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
        ThirdLoginBean thirdLoginBean = (ThirdLoginBean) obj;
        this.activity.dismissProgress();
        // A null bean only closes the progress; unknown codes show a short failure toast.
        if (thirdLoginBean != null) {
            // 000000 passes the bean's result to handleLoginResult, the same step
            // ValidationLoginWebListener uses.
            if ("000000".equals(thirdLoginBean.getRetCode())) {
                WicityValidationLoginActivity.handleLoginResult(this.activity, thirdLoginBean.getResult());
            } else if ("203110".equals(thirdLoginBean.getRetCode())) {
                WicityValidationLoginActivity.requestQQUserInfo(this.activity);
                Intent intent = new Intent(this.activity, QQRegisterActivity.class);
                this.activity.startActivityForResult(intent, 1101);
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "登录失败", 0).show();
            }
        }
    }

    @Override
    public final void OnStart() {
        WicityValidationLoginActivity.showLoginProgress(this.activity);
    }
}
