/*
 * Processes the user's task list after a profile update on UserInfoModifyActivityNew, doing
 * nothing on start, cancel or error. If any task has rule code "000002", it marks the profile as
 * changed. It then either sends an award notification request through AwardNotiManager with the
 * activity's updateResultListener, or finishes the activity.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;

import java.util.List;

final class UserTaskListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoModifyActivityNew activity;

    UserTaskListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
    }

    @Override
    public final void OnError(String message) {
    }

    @Override
    public final void OnStart() {
    }

    @Override
    public final void OnPaserComplete(Object result) {
        List<UserTaskBean> list = (List<UserTaskBean>) result;
        if (list != null && list.size() > 0) {
            for (UserTaskBean bean : list) {
                // The loop stops at the first matching task; markProfileChanged is never called
                // with false here, so a flag set earlier stays set.
                if ("000002".equals(bean.getRuleCode())) {
                    activity.markProfileChanged(true);
                    break;
                }
            }

            // The award request is sent only when isProfileComplete is true and the profile was changed.
            // Otherwise the activity finishes here.
            if (activity.isProfileComplete() && activity.profileChanged) {
                // A new AwardNotiManager is built on each call, using AppConfig.serviceUrl and a
                // fresh entity from buildCompNotiEntity; the activity stays open, and
                // updateResultListener receives the outcome.
                AwardNotiManager manager = new AwardNotiManager(activity,
                    AppConfig.serviceUrl);
                manager.setManagerListener(activity.updateResultListener);
                manager.startManager(UserInfoModifyActivityNew.buildCompNotiEntity());
            } else {
                activity.finish();
            }
        } else {
            // A null or empty task list finishes the activity without checking the profile flags.
            activity.finish();
        }
    }
}
