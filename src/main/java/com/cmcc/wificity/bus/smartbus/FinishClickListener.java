/*
 * Click listener that closes the given MoreActivity by calling its finish() when the view is
 * tapped.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    
    final MoreActivity activity;
    
    FinishClickListener(MoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
    
}
