/*
 * Shows the password clear button while the password field has focus and holds text, and hides it
 * otherwise. Only onTextChanged does any work.
 */
package com.cmcc.wificity.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final WicityValidationLoginActivity activity;

    PasswordTextWatcher(WicityValidationLoginActivity wicityValidationLoginActivity) {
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
        // Example: typing one character into the focused field shows the button (0 is VISIBLE),
        // and erasing it hides the button again (4 is INVISIBLE).
        if (this.activity.passwordEdit.hasFocus() && this.activity.passwordEdit.getText() != null && !"".equals(this.activity.passwordEdit.getText().toString())) {
            this.activity.clearPasswordButton.setVisibility(0);
        } else {
            this.activity.clearPasswordButton.setVisibility(4);
        }
    }
}
