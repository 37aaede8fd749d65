/*
 * Dialog button handler that opens WicityValidationLoginActivity from UserInfoActivityNew; the
 * which argument is ignored, so any button it is attached to does this.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.cmcc.wificity.activity.WicityValidationLoginActivity;

final class UserInfoLoginDialogListener implements DialogInterface.OnClickListener {

    final UserInfoActivityNew activity;

    UserInfoLoginDialogListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	Intent loginIntent = new Intent(activity, WicityValidationLoginActivity.class);
	activity.startActivity(loginIntent);
    }

}
