/*
 * Web-load listener for the push-setting update on HomeSetActivity: OnStart shows the progress
 * dialog and the other callbacks hide it. Errors toast 网络异常; a null response or any result other
 * than "0" toasts 修改失败.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;

/**
 * 更新信息加载监听器
 *
 * 作用为解析请求信息是否更改成功。如果成功，则切换pushEnabled并保存，再更新标签；失败则显示“修改失败”。
 */
final class UpdateInfoWebLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
    final HomeSetActivity activity;

    UpdateInfoWebLoadListener(HomeSetActivity homeSetActivity) {
        activity = homeSetActivity;
    }

    @Override
    public final void OnCancel() {
        activity.dismissProgressDialog();
    }

    @Override
    public final void OnError(String s) {
        activity.dismissProgressDialog();
        NewToast.makeToast(activity.getApplicationContext(), "网络异常", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        CollectionResp collectionResp = (CollectionResp) obj;
        activity.dismissProgressDialog();
        if (collectionResp != null) {
            if ("0".equals(collectionResp.getResult())) {
                NewToast.makeToast(activity.getApplicationContext(), "信息修改成功", 3000).show();
                // pushEnabled is inverted, not read from the response: true becomes false, then
                // the new value is saved under is_push_message and the switch button is redrawn.
                activity.pushEnabled = !activity.pushEnabled;
                PreferenceUtils.getInstance().SetSettingBoolean("is_push_message", activity.pushEnabled);
                activity.updatePushSwitchButton();
            } else {
                NewToast.makeToast(activity.getApplicationContext(), "修改失败", 3000).show();
            }
        } else {
            NewToast.makeToast(activity.getApplicationContext(), "修改失败", 3000).show();
        }
    }

    @Override
    public final void OnStart() {
        activity.showProgressDialog();
    }
}
