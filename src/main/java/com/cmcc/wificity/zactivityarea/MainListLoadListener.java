/*
 * Web-load callbacks for the main activity list. Progress shows on start and is dismissed on
 * cancel, error and completion. Error and completion also end the refresh view's refreshing state.
 * A parsed list goes to showActivities, and an error shows a fixed toast for 3000 ms.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class MainListLoadListener implements OnWebLoadListener {
    final AAMainActivity activity;

    MainListLoadListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void OnCancel() {
        AAMainActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AAMainActivity.dismissProgress(activity);
        // The refresh is ended on error as well, so that a failed load does not leave the refresh
        // view unfinished.
        activity.refreshView.finishRefresh();
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        List list = (List)obj;
        AAMainActivity.dismissProgress(activity);
        // The refresh is ended first, and then the list is passed to showActivities without being
        // checked.
        activity.refreshView.finishRefresh();
        activity.showActivities(list);
    }

    @Override
    public final void OnStart() {
        AAMainActivity.showProgress(activity);
    }
}
