/*
 * Switches the login form's clear buttons when a watched view's focus changes, judged by the
 * activity's password field.
 */
package com.cmcc.wificity.activity;

import android.view.View;

/**
 * 某焦点改变监听器
 */
final class AccountFocusListener implements View.OnFocusChangeListener {
    final WicityValidationLoginActivity activity;

    AccountFocusListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // On gaining focus with a non-empty password, the username clear button is hidden (4 is
        // INVISIBLE) and the password one is shown (0 is VISIBLE). In any other case only the
        // password button is hidden.
        if (hasFocus && this.activity.passwordEdit.getText() != null && !"".equals(this.activity.passwordEdit.getText().toString())) {
            this.activity.clearUsernameButton.setVisibility(4);
            this.activity.clearPasswordButton.setVisibility(0);
        } else {
            this.activity.clearPasswordButton.setVisibility(4);
        }
    }
}
