/*
 * Web-load listener that refreshes HomeSetActivity's sign-in state from a SignInfoBean; start,
 * cancel and error do nothing, so no progress dialog appears.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;

import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

/**
 * 用户签到信息加载监听器
 *
 *
 * 作用为解析用户连续签到天数，如果获取成功，
 *     就保存在currentStatus中。如果isAttToday为true，就将subtitleView设置为
 *     “签到详情”，否则设置为“点击签到”。
 */

final class SignInfoLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
    final HomeSetActivity activity;

    SignInfoLoadListener(HomeSetActivity homeSetActivity) {
        activity = homeSetActivity;
    }

    @Override
    public final void OnCancel() {
    }

    @Override
    public final void OnError(String s) {
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        SignInfoBean signInfoBean = (SignInfoBean) obj;
        // A null bean leaves currentStatus, useSignCalendar and the subtitle untouched and sends
        // no broadcast.
        if (signInfoBean != null) {
            activity.currentStatus = signInfoBean.getAttDays();
            activity.useSignCalendar = signInfoBean.isAttToday();
            if (activity.useSignCalendar) {
                activity.subtitleView.setText("签到详情");
            } else {
                activity.subtitleView.setText("点击签到");
            }
            // The same sign-success action as SignInResultListener is broadcast whether or not the
            // user signed in today.
            activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success"));
        }
    }

    @Override
    public final void OnStart() {
    }
}
