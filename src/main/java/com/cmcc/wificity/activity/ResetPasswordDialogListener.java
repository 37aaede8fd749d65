/*
 * Ends the result dialog's flow. For the phone type it opens LoginGetPwdInput with the entered
 * name and type, and in every case it finishes the reset screen.
 */
package com.cmcc.wificity.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cmcc.wificity.login.LoginGetPwdInput;

/**
 * 提示对话框按钮监听
 */
final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    final WicityResetPasswordActivity activity;

    ResetPasswordDialogListener(WicityResetPasswordActivity wicityResetPasswordActivity) {
        this.activity = wicityResetPasswordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only type 0 goes on to code entry; the email type just closes, because any button press
        // reaches finish.
        if (this.activity.loginType.equals("0")) {
            Intent intent = new Intent(this.activity, LoginGetPwdInput.class);
            intent.putExtra("EnterName", this.activity.nameEdit.getText().toString());
            intent.putExtra("EnterType", this.activity.loginType);
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
