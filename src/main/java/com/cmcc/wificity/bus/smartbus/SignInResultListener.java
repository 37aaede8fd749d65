/*
 * Tracks the sign-in request for the owner fragment. OnStart shows the loading indicator, and
 * cancel, error and a parsed reply all hide it first. A parsed reply is read as a code followed by
 * a message. Success turns the sign button into the dimmed draw button and starts a status query
 * using the message. Any other code shows the message as a toast.
 */
package com.cmcc.wificity.bus.smartbus;

import android.widget.Toast;

import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class SignInResultListener implements AbstractWebLoadManager.OnWebLoadListener<String[]> {
    final SmartBusFragment2 owner;

    SignInResultListener(SmartBusFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void OnCancel() {
        SmartBusFragment2.dismissLoading(owner);
    }

    @Override
    public final void OnError(String errorMessage) {
        SmartBusFragment2.dismissLoading(owner);
        CustomToast.makeCustomToast(owner.getHostActivity(), errorMessage).show();
    }

    @Override
    public final void OnPaserComplete(String[] parseResult) {
        SmartBusFragment2.dismissLoading(owner);
        // A null reply or one with fewer than two entries can't be read, so the button goes back
        // to a clickable sign-in button so the user can try again.
        if (parseResult != null && parseResult.length >= 2) {
            if (parseResult[0] != null && "000000".equals(parseResult[0])) {
                owner.initialized = true;
                owner.signButton.setTextColor(owner.dimTextColor);
                owner.signButton.setText("抽奖");
                SmartBusFragment2.querySignStatus(owner, parseResult[1]);
            } else {
                CustomToast.makeCustomToast(owner.getHostActivity(), parseResult[1]).show();
            }
        } else {
            CustomToast.makeText(owner.getHostActivity(), "签到失败，请重新签到！", Toast.LENGTH_SHORT).show();
            owner.signButton.setClickable(true);
            owner.signButton.setTextColor(owner.signTextColor);
            owner.signButton.setText("签到");
        }
    }

    @Override
    public final void OnStart() {
        SmartBusFragment2.showLoading(owner);
    }
}
