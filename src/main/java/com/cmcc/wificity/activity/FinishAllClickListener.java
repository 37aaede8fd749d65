/*
 * Closes every activity recorded in the application's login activity list, together with this
 * login screen.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.view.View;

import com.cmcc.cqcity.busmaster.WicityApplication;

/**
 * 关闭登录流程中所有页面
 */
final class FinishAllClickListener implements View.OnClickListener {
    final WicityValidationLoginActivity activity;

    FinishAllClickListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        for (Activity activity : WicityApplication.login_activityList) {
            activity.finish();
            // Called once per listed activity, so with an empty list the login screen itself is
            // not finished.
            this.activity.finish();
        }
    }
}
