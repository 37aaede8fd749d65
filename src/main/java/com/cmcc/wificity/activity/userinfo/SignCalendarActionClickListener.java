/*
 * Click handler that moves the sign calendar forward by calling the activity's showNextMonth; it
 * keeps only the activity reference.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

final class SignCalendarActionClickListener implements View.OnClickListener {
    final SignCalendarActivity owner;

    SignCalendarActionClickListener(SignCalendarActivity activity) {
        this.owner = activity;
        return;
    }

    @Override
    public final void onClick(View view) {
        SignCalendarActivity.showNextMonth(this.owner);
    }
}
