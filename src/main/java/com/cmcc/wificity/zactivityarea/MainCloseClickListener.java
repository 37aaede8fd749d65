/*
 * Click handler that finishes the held main activity, whichever view was clicked.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class MainCloseClickListener implements android.view.View.OnClickListener {
    final AAMainActivity activity;

    MainCloseClickListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
