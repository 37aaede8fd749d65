/*
 * When the dismiss callback fires, restores the activity's app tab to a fixed background resource.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.OnDismissCallback;
import com.cylalix.wicity.core.DisplayUtils;

final class AppBackgroundStyler implements OnDismissCallback {
    final AAMainActivity activity;

    AppBackgroundStyler(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onDismiss() {
        activity.tabApp.setBackgroundResource(0x7f030033);
        // Left padding is 5 dip and right padding is 20 dip, each converted to pixels, with no
        // vertical padding.
        activity.tabApp.setPadding(DisplayUtils.dipToPixel(5), 0, DisplayUtils.dipToPixel(20), 0);
    }
}
