/*
 * Click handler that finishes the held detail activity, whichever view was clicked.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class DetailFinishClickListener implements android.view.View.OnClickListener {
    final AADetailActivity activity;

    DetailFinishClickListener(AADetailActivity aadetailactivity) {
        activity = aadetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
