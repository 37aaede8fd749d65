/*
 * Click handler that passes each tap to the bind-username activity's submitUsername, holding only
 * a reference to that activity.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

final class BindUsernameClickListener implements
		android.view.View.OnClickListener {
	BindUsernameClickListener(BindUsernameActivity bindusernameactivity) {
		activity = bindusernameactivity;
	}

	public final void onClick(View view) {
		activity.submitUsername();
	}

	
	final BindUsernameActivity activity;
	
}
