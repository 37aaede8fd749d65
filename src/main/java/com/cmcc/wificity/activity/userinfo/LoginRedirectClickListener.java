/*
 * Dialog button handler, reached through RegisterVerifyListener, that sends the user to a login
 * screen. A registration that came from QQ login goes to the bind-login screen, and any other goes
 * to the validation login screen.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.cmcc.wificity.activity.CqcValitionBindLoginActivity;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.utils.ActivityStack;

final class LoginRedirectClickListener implements OnClickListener {
	final RegisterVerifyListener owner;

	LoginRedirectClickListener(RegisterVerifyListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		if (owner.activity.isQQLogin) {
			Intent intent = new Intent(owner.activity,
					CqcValitionBindLoginActivity.class);
			owner.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.activity,
					WicityValidationLoginActivity.class);
			owner.activity.startActivity(intent);
		}
		// The new screen is started first, then every activity recorded in ActivityStack is
		// finished, then the owner activity itself, leaving the login screen on top.
		for (int i = 0; i < ActivityStack.activityList.size(); i++) {
			ActivityStack.activityList.get(i).finish();
		}
		owner.activity.finish();
	}
}
