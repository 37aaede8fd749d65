/*
 * A web-load callback that applies a sign-in info reply to the owner fragment. It stores
 * getAttDays() in owner.cityMode and isAttToday() in owner.initialized. It then shows the sign
 * button as a dimmed "抽奖" (draw) button when the user already signed today, or as a clickable "签到"
 * (sign in) button otherwise. Start, cancel, error and a null reply change nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class SignInInfoListener implements AbstractWebLoadManager.OnWebLoadListener<SignInfoBean> {
    final SmartBusFragment2 owner;

    SignInInfoListener(SmartBusFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void OnCancel() {
    }

    @Override
    public final void OnError(String errorMessage) {
    }

    @Override
    public final void OnPaserComplete(SignInfoBean signInfo) {
        if (signInfo != null) {
            owner.cityMode = signInfo.getAttDays();
            owner.initialized = signInfo.isAttToday();
            if (owner.initialized) {
                owner.signButton.setTextColor(owner.dimTextColor);
                owner.signButton.setText("抽奖");
            } else {
                owner.signButton.setClickable(true);
                owner.signButton.setTextColor(owner.signTextColor);
                owner.signButton.setText("签到");
            }
        }
    }

    @Override
    public final void OnStart() {
    }
}
