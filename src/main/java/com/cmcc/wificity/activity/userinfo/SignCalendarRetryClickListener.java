/*
 * Click handler that moves the sign calendar back by calling the activity's showPreviousMonth; it
 * keeps only the activity reference.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

final class SignCalendarRetryClickListener implements View.OnClickListener {
    final SignCalendarActivity owner;

    SignCalendarRetryClickListener(SignCalendarActivity activity) {
        this.owner = activity;
        return;
    }

    @Override
    public final void onClick(View view) {
        SignCalendarActivity.showPreviousMonth(this.owner);
    }
}
