/*
 * On each touch, shows or hides the username clear button depending on whether the username field
 * holds text, and resets the avatar when it is empty.
 */
package com.cmcc.wificity.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cmcc.cqcity.busmaster.R;

/**
 * 某触动监听器
 */
final class AccountTouchListener implements View.OnTouchListener {
    final WicityValidationLoginActivity activity;

    AccountTouchListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.usernameEdit.getText() == null || "".equals(this.activity.usernameEdit.getText().toString())) {
            this.activity.clearUsernameButton.setVisibility(4);
            this.activity.userIconView.setImageResource(R.drawable.wicity_login_third_logo_inactivated);
        } else {
            this.activity.clearUsernameButton.setVisibility(0);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
