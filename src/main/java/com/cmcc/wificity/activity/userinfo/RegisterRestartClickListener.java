/*
 * Dialog button handler, reached through RegisterVerifyListener, that restarts registration. It
 * opens WicityRegisterActivity, then finishes each activity listed in ActivityStack and the owner
 * activity, so the new registration screen is the one left. The dialog is dismissed before any of
 * its activities go away.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.cmcc.wificity.activity.WicityRegisterActivity;
import com.cmcc.wificity.utils.ActivityStack;

final class RegisterRestartClickListener implements OnClickListener {
	final RegisterVerifyListener owner;

	RegisterRestartClickListener(RegisterVerifyListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		Intent intent = new Intent(owner.activity,
				WicityRegisterActivity.class);
		owner.activity.startActivity(intent);
		for (int i = 0; i < ActivityStack.activityList.size(); i++) {
			ActivityStack.activityList.get(i).finish();
		}
		owner.activity.finish();
	}
}
