/*
 * Dialog button handler, created by UserInfoQqUnbindListener, that opens
 * WicityValidationLoginActivity from the parent's activity.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.cmcc.wificity.activity.WicityValidationLoginActivity;

final class UserInfoQqLoginDialogListener implements DialogInterface.OnClickListener {

    /**
     * Held only to reach parent.activity as the start context.
     */
    final UserInfoQqUnbindListener parent;

    UserInfoQqLoginDialogListener(UserInfoQqUnbindListener parent) {
	this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	Intent reLogin = new Intent(parent.activity, WicityValidationLoginActivity.class);
	parent.activity.startActivity(reLogin);
    }

}
