/*
 * Turns the choice made in the password-recovery dialog into a WicityResetPasswordActivity launch,
 * passing the chosen type as the LoginTYPE extra.
 */
package com.cmcc.wificity.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 选择找回密码方式的对话框监听
 */
final class LoginTypeDialogListener implements DialogInterface.OnClickListener {
    final WicityValidationLoginActivity activity;

    LoginTypeDialogListener(WicityValidationLoginActivity wicityValidationLoginActivity) {
        this.activity = wicityValidationLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        // Item 0 sends LoginTYPE 0 and item 1 sends 1. Any other value, such as a negative dialog
        // button id, starts nothing.
        switch (i) {
            case 0:
                intent = new Intent(this.activity, WicityResetPasswordActivity.class);
                intent.putExtra("LoginTYPE", "0");
                this.activity.startActivity(intent);
                return;
            case 1:
                intent = new Intent(this.activity, WicityResetPasswordActivity.class);
                intent.putExtra("LoginTYPE", "1");
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
