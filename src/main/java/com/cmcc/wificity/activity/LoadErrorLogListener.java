/*
 * Load listener that writes the message of each returned ReturnBean to the error log under the
 * NewSettingActivity tag; start does nothing.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.activity.settings.NewSettingActivity;
import com.cylalix.wicity.core.Log;

import org.elderen.client.manager.AbstractManager;
import org.elderen.client.manager.ReturnBean;

/**
 * 加载日志监听器
 *
 * 加载结束时记录返回的消息
 */
final class LoadErrorLogListener implements AbstractManager.OnLoadListener {
    final HomeSetActivity activity;

    LoadErrorLogListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void end(Object object) {
        ReturnBean returnBean = (ReturnBean) object;
        // A null result is skipped; any non-null bean is logged at error level, whatever its
        // outcome.
        if (returnBean != null) {
            Log.e(NewSettingActivity.class.getSimpleName(), returnBean.getMessage());
        }
    }
}
