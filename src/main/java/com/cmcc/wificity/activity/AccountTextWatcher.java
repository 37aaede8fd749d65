/*
 * Keeps the username clear button and the avatar in step with typing. Only onTextChanged does
 * work; the other two callbacks are empty.
 */
package com.cmcc.wificity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cmcc.cqcity.busmaster.R;

/**
 * 某编辑框改变监听器
 */
final class AccountTextWatcher implements TextWatcher {
    final WicityValidationLoginActivity activity;

    AccountTextWatcher(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The button shows only while the username field both has focus and holds text. For
        // example, deleting the last character empties the field, which hides the button and swaps
        // the avatar back to the inactive logo.
        if (this.activity.usernameEdit.hasFocus() && this.activity.usernameEdit.getText() != null && !"".equals(this.activity.usernameEdit.getText().toString())) {
            this.activity.clearUsernameButton.setVisibility(0);
        } else {
            this.activity.clearUsernameButton.setVisibility(4);
            this.activity.userIconView.setImageResource(R.drawable.wicity_login_third_logo_inactivated);
        }
    }
}
