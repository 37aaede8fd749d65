/*
 * Web-load callbacks for the app list. OnStart shows the activity's progress indicator, and
 * cancel, error and parse completion each dismiss it. On completion the parsed list replaces
 * activity.apps and showAppFilter runs. On error a fixed toast shows for 3000 ms.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.zactivityarea.bean.AppsBean;

import java.util.List;

final class AppsLoadListener implements OnWebLoadListener {
    final AAMainActivity activity;

    AppsLoadListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void OnCancel() {
        AAMainActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AAMainActivity.dismissProgress(activity);
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        // The result is cast without a check, so a parsed object that is not a List throws
        // ClassCastException here.
        List list = (List)obj;
        AAMainActivity.dismissProgress(activity);
        new AppsBean();
        activity.apps = list;
        activity.showAppFilter();
    }

    @Override
    public final void OnStart() {
        AAMainActivity.showProgress(activity);
    }
}
