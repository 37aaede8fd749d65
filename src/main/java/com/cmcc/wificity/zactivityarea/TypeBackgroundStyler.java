/*
 * When the menu is dismissed, restores the activity's state tab to a fixed background resource and
 * resets its padding.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.views.MenuDismissCallback;
import com.cylalix.wicity.core.DisplayUtils;

final class TypeBackgroundStyler implements MenuDismissCallback {
    final AAMainActivity activity;

    TypeBackgroundStyler(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onDismiss() {
        // The padding is 5 dip on the left and 20 dip on the right, each converted to pixels.
        activity.tabState.setBackgroundResource(0x7f030033);
        activity.tabState.setPadding(DisplayUtils.dipToPixel(5), 0, DisplayUtils.dipToPixel(20), 0);
    }
}
