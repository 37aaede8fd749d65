/*
 * Dialog click listener for HomeSetActivity that runs its logout steps for any button, since which
 * is never checked.
 */
package com.cmcc.wificity.activity;

import android.content.DialogInterface;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

/**
 * 对话框确认点击监听器
 *
 * QQ会话有效时先注销，再根据本地保存的令牌重新加载数据
 */
final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final HomeSetActivity activity;

    LogoutConfirmListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // a() then b() run only when tencentApi exists and c() returns true.
        if (activity.tencentApi != null && activity.tencentApi.c()) {
            activity.getApplicationContext();
            activity.tencentApi.a();
            activity.tencentApi.b();
        }
        // tokenId is reloaded from the usertokenId setting, defaulting to empty; requestLogout and
        // unbindPushAccount run only when it is non-empty.
        activity.tokenId = PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
        if (!"".equals(activity.tokenId)) {
            activity.requestLogout();
            activity.unbindPushAccount();
        }
    }
}
