/*
 * Click handler that finishes the held sale activity, whichever view was clicked.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class SaleFinishClickListener implements android.view.View.OnClickListener {
    final AASaleActivity activity;

    SaleFinishClickListener(AASaleActivity aasaleactivity) {
        activity = aasaleactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
