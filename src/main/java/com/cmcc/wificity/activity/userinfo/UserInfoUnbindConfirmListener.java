/*
 * OK handler for the unbind confirmation dialog; reaches the activity through the parent click
 * listener and calls removeBind.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class UserInfoUnbindConfirmListener implements DialogInterface.OnClickListener {

    final UserInfoUnbindClickListener parent;

    UserInfoUnbindConfirmListener(UserInfoUnbindClickListener parent) {
    	this.parent = parent;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		parent.activity.removeBind();
    }

}
