/*
 * Click listener held by QQRegisterActivity; its single handler ends that activity.
 */
package com.cmcc.wificity.activity;

import android.view.View;

import com.cmcc.cqcity.busmaster.WicityApplication;

/**
 * QQ注册界面退出点击监听器
 *
 * 设定结果码1101，从登录界面列表中移除并关闭当前界面。
 */
final class QuitLoginClickListener implements View.OnClickListener {
    final QQRegisterActivity activity;

    QuitLoginClickListener(QQRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // setResult has to run before finish() for the code to reach the calling activity.
        activity.setResult(1101);
        WicityApplication.login_activityList.remove(activity);
        activity.finish();
    }
}
