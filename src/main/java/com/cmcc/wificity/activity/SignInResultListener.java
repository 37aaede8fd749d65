/*
 * Web-load listener for the sign-in request on HomeSetActivity: it shows the progress dialog on
 * start, hides it on every outcome and reads a code and message pair from the parsed String array.
 * Errors toast the error text.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;

/**
 * 签到请求结果监听器
 */
final class SignInResultListener implements AbstractWebLoadManager.OnWebLoadListener<String[]> {
    final HomeSetActivity activity;

    SignInResultListener(HomeSetActivity homeSetActivity) {
        activity = homeSetActivity;
    }

    @Override
    public final void OnCancel() {
        activity.dismissProgressDialog();
    }

    @Override
    public final void OnError(String str) {
        activity.dismissProgressDialog();
        NewToast.makeToast(activity.getApplicationContext(), str, 3000).show();
    }

    @Override
    public final void OnPaserComplete(String[] obj) {
        String[] strArr = obj;
        activity.dismissProgressDialog();
        // Fewer than two entries counts as failure; e.g. {"000000"} alone shows the retry toast.
        if (strArr == null || strArr.length < 2) {
            NewToast.makeText(activity, "签到失败，请重新签到！", 0).show();
        } else if (strArr[0] != null && "000000".equals(strArr[0])) {
            ActivityStack.updateSignDays(activity.currentStatus);
            activity.useSignCalendar = true;
            activity.subtitleView.setText("签到详情");
            activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success"));
        } else if (strArr[1] != null) {
            NewToast.makeToast(activity.getApplicationContext(), strArr[1], 3000).show();
        }
    }

    @Override
    public final void OnStart() {
        activity.showProgressDialog();
    }
}
