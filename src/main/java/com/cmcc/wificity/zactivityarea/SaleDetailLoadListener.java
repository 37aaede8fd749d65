/*
 * Web-load callbacks for the sale detail. The detail view is hidden and progress shown while
 * loading. A completed load either shows the detail view and fills it, or shows the view with id
 * 0x7f0e0050 in its place. Cancel and error only dismiss progress, and error also shows a toast.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.zactivityarea.bean.AADetailSaleInfoBean;

final class SaleDetailLoadListener implements OnWebLoadListener {
    final AASaleActivity activity;

    SaleDetailLoadListener(AASaleActivity aasaleactivity) {
        activity = aasaleactivity;
    }

    @Override
    public final void OnCancel() {
        AASaleActivity.dismissProgress(activity);
    }

    @Override
    public final void OnError(String s) {
        AASaleActivity.dismissProgress(activity);
        NewToast.makeToast(activity.context, "\u7F51\u7EDC\u5F02\u5E38", 3000).show();
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        AADetailSaleInfoBean aadetailsaleinfobean = (AADetailSaleInfoBean)obj;
        AASaleActivity.dismissProgress(activity);
        // Only a non-null result whose return code equals "000000" counts as success.
        if (aadetailsaleinfobean != null && "000000".equals(aadetailsaleinfobean.getReturnCode())) {
            activity.detailView.setVisibility(0);
            // The values 0 and 8 are View.VISIBLE and View.GONE, so on success the detail view
            // shows and the other view hides.
            activity.findViewById(0x7f0e0050).setVisibility(8);
            activity.showSaleInfo(aadetailsaleinfobean);
            return;
        } else {
            // On failure the visibility of the two views is swapped.
            activity.detailView.setVisibility(8);
            activity.findViewById(0x7f0e0050).setVisibility(0);
            return;
        }
    }

    @Override
    public final void OnStart() {
        AASaleActivity.showProgress(activity);
        // The detail view stays hidden after a cancel or error, because only a successful parse
        // makes it visible again.
        activity.detailView.setVisibility(8);
    }
}
