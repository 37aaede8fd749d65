/*
 * Web-load callbacks for the discussion comment list. Progress shows on start and is dismissed on
 * cancel, error and completion. Error and completion also end the refresh view's refreshing state.
 * A parsed list is passed to showComments, and an error shows a fixed toast for 3000 ms.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class DiscussListLoadListener implements OnWebLoadListener {
    final AADiscussActivity activity;

    DiscussListLoadListener(AADiscussActivity aadiscussactivity) {
        activity = aadiscussactivity;
    }

    @Override
    public final void OnCancel() {
        AADiscussActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AADiscussActivity.dismissProgress(activity);
        // The refresh is ended on error as well, because otherwise a failed load would leave the
        // refresh view unfinished.
        activity.refreshView.finishRefresh();
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        List list = (List)obj;
        AADiscussActivity.dismissProgress(activity);
        // The refresh is ended before showComments receives the list, and the list is passed on
        // without being checked.
        activity.refreshView.finishRefresh();
        activity.showComments(list);
    }

    @Override
    public final void OnStart() {
        AADiscussActivity.showProgress(activity);
    }
}
