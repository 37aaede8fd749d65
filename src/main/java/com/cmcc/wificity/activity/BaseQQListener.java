/*
 * Base callback for the Tencent QQ SDK. Cancel and error close the shared dialog, while a
 * completed call is cast to JSONObject and handed to onJsonResult, which subclasses override.
 */
package com.cmcc.wificity.activity;

import org.json.JSONObject;

import com.cmcc.wificity.utils.DialogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ登陆接口
 */
class BaseQQListener implements IUiListener {
    final WicityValidationLoginActivity activity;

    private BaseQQListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    // 供子类调用的构造方法
    BaseQQListener(WicityValidationLoginActivity wicityValidationLoginActivity, byte dummy) {
        this(wicityValidationLoginActivity);
    }

    @Override
    public final void onCancel() {
        DialogUtils.dismissDialog();
    }

    @Override
    public final void onComplete(Object obj) {
        onJsonResult((JSONObject) obj);
    }

    @Override
    public final void onError(UiError uiError) {
        DialogUtils.dismissDialog();
    }

    /**
     * Hook with an empty default. Because onComplete is final, overriding this is how a subclass
     * receives the result.
     */
    protected void onJsonResult(JSONObject jSONObject) {
    }
}
