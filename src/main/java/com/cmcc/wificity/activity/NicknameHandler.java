/*
 * Receives the QQ user-info result as a what-0 message and pushes the nickname onto the QQ
 * registration screen.
 */
package com.cmcc.wificity.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class NicknameHandler extends Handler {
    final WicityValidationLoginActivity activity;

    NicknameHandler(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            JSONObject jSONObject = (JSONObject) message.obj;
            // Messages without a nickname key, or with any other what value, are ignored.
            if (jSONObject.has("nickname")) {
                try {
                    // Kept in the static qq_name beyond this message, then written into
                    // QQRegisterActivity's name field through its static accessor.
                    WicityValidationLoginActivity.qq_name = jSONObject.getString("nickname");
                    if (WicityValidationLoginActivity.qq_name != null) {
                        QQRegisterActivity.getmActivity().getQq_name().setText(WicityValidationLoginActivity.qq_name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
