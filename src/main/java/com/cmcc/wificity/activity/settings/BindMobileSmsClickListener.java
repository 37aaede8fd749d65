/*
 * Click handler that sets defaultCodeType to "1" before calling sendCode, so
 * BindMobileLoadListener reads the reply as a code-sent notice, not a finished binding.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

final class BindMobileSmsClickListener implements
		android.view.View.OnClickListener {
	BindMobileSmsClickListener(BindMobileActivity bindmobileactivity) {
		activity = bindmobileactivity;
	}

	public final void onClick(View view) {
		activity.defaultCodeType = "1";
		activity.sendCode();
	}

	final BindMobileActivity activity;

}
