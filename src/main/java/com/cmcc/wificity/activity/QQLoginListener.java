/*
 * QQ SDK listener that passes a completed result to the activity's handler instead of handling it
 * here. Cancel and error are ignored.
 */
package com.cmcc.wificity.activity;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ登陆接口
 */
final class QQLoginListener implements IUiListener {
    final WicityValidationLoginActivity activity;

    QQLoginListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete(Object obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = 0;
        // Sent as what 0 carrying the raw object, which is the only what value NicknameHandler
        // acts on.
        this.activity.handler.sendMessage(message);
    }

    @Override
    public final void onError(UiError uiError) {
    }
}
