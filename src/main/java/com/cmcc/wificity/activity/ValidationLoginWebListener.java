/*
 * Callback for the password-login request. OnStart shows the login progress, cancel and error
 * close it (an error also shows its message), and a parsed result goes to the activity's
 * handleLoginResult.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

/**
 * 登录请求回调
 */
final class ValidationLoginWebListener implements OnWebLoadListener {
    final WicityValidationLoginActivity activity;

    ValidationLoginWebListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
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
        // The object is cast to Wicityer; a null result is passed through unchanged.
        WicityValidationLoginActivity.handleLoginResult(this.activity, (Wicityer) obj);
    }

    @Override
    public final void OnStart() {
        WicityValidationLoginActivity.showLoginProgress(this.activity);
    }
}
