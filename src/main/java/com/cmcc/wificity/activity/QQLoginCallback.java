/*
 * QQ login callback that forwards the completed JSON result to the activity's static
 * handleQQLoginResponse.
 */
package com.cmcc.wificity.activity;

import org.json.JSONObject;

/**
 * QQ登陆返回
 */
final class QQLoginCallback extends BaseQQListener {
    /**
     * Second activity reference, used for the response; the first is only stored by
     * BaseQQListener.
     */
    final WicityValidationLoginActivity activity2;

    QQLoginCallback(WicityValidationLoginActivity wicityValidationLoginActivity, WicityValidationLoginActivity wicityValidationLoginActivity2) {
        super(wicityValidationLoginActivity, (byte) 0);
        this.activity2 = wicityValidationLoginActivity2;
    }

    @Override
    protected final void onJsonResult(JSONObject jSONObject) {
        WicityValidationLoginActivity.handleQQLoginResponse(this.activity2, jSONObject);
    }
}
