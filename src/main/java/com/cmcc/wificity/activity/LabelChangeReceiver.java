/*
 * Broadcast receiver that passes a changed label to HomeSetActivity.showLabel. Only the action
 * intent_notify_label_change does anything; intent_notify_label_start and any other action are
 * ignored.
 */
package com.cmcc.wificity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcc.wificity.utils.MessageLbNetUtil;

/**
 * 标签修改接收器
 *
 * 接收标签变更广播，并把变更后的标签交给首页设置界面
 */
final class LabelChangeReceiver extends BroadcastReceiver {
    final HomeSetActivity activity;

    LabelChangeReceiver(HomeSetActivity homeSetActivity) {
        activity = homeSetActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String prompt_id = intent.getStringExtra("id");
        if ("intent_notify_label_change".equals(action)) {
            // The lableitem extra is cast with no type check; if the extra is absent,
            // getSerializableExtra returns null and null is passed to showLabel.
            MessageLbNetUtil.LableItem mLabel = (MessageLbNetUtil.LableItem) intent.getSerializableExtra("lableitem");
            activity.showLabel(mLabel);
        } else if ("intent_notify_label_start".equals(action)) {
        }
    }
}
