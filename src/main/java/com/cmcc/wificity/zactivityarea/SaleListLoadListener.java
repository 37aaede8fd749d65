/*
 * Web-load callbacks for the sale comment list. Progress shows on start and is dismissed on
 * cancel, error and completion. Error and completion also end the refresh view's refreshing state.
 * A parsed list goes to showComments, and an error shows a fixed toast for 3000 ms.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class SaleListLoadListener implements OnWebLoadListener {
    final AASaleActivity activity;

    SaleListLoadListener(AASaleActivity aasaleactivity) {
        activity = aasaleactivity;
    }

    @Override
    public final void OnCancel() {
        AASaleActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AASaleActivity.dismissProgress(activity);
        // The refresh is ended on error as well, so that a failed load does not leave the refresh
        // view unfinished.
        activity.refreshView.finishRefresh();
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        List list = (List)obj;
        AASaleActivity.dismissProgress(activity);
        activity.refreshView.finishRefresh();
        activity.showComments(list);
    }

    @Override
    public final void OnStart() {
        AASaleActivity.showProgress(activity);
    }
}
