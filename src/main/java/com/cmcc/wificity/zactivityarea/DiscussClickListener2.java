/*
 * Click handler that calls showEmojiPicker on the discussion activity, whichever view triggered
 * it.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class DiscussClickListener2 implements android.view.View.OnClickListener {
    final AADiscussActivity activity;

    DiscussClickListener2(AADiscussActivity aadiscussactivity) {
        activity = aadiscussactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showEmojiPicker();
    }
}
