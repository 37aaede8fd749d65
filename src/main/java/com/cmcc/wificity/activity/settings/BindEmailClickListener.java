/*
 * Click handler that passes each tap to the bind-email activity's submitEmail, keeping no state
 * beyond a reference to that activity.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

final class BindEmailClickListener implements android.view.View.OnClickListener {
	BindEmailClickListener(BindEmailActivity bindemailactivity) {
		activity = bindemailactivity;
	}

	public final void onClick(View view) {
		activity.submitEmail();
	}

	
	final BindEmailActivity activity;

}
