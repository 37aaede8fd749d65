/*
 * Refresh callback for the discussion screen that calls loadComments on any refresh, whichever
 * RefreshableView fired it.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.RefreshListener;
import com.cmcc.wificity.views.RefreshableView;

final class DiscussRefreshListener implements RefreshListener {
    final AADiscussActivity activity;

    DiscussRefreshListener(AADiscussActivity aadiscussactivity) {
        activity = aadiscussactivity;
    }

    @Override
    public final void onRefresh(RefreshableView refreshableview) {
        activity.loadComments();
    }
}
