package com.cmcc.wificity.activity.settings;

import android.view.View;

final class BindMobileVoiceClickListener implements
		android.view.View.OnClickListener {
	BindMobileVoiceClickListener(BindMobileActivity bindmobileactivity) {
		activity = bindmobileactivity;
	}

	/**
	 * The submit button's listener: type "2" marks the final bind, so the reply takes the
	 * binding-complete path.
	 */
	public final void onClick(View view) {
		activity.defaultCodeType = "2";
		activity.submitPhone();
	}

	final BindMobileActivity activity;

}
