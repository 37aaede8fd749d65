package com.cmcc.wificity.activity.settings;

import android.view.View;

final class BindMobileVoiceClickListener implements
		android.view.View.OnClickListener {
	BindMobileVoiceClickListener(BindMobileActivity bindmobileactivity) {
		activity = bindmobileactivity;
	}

	/**
	 * Type "2" marks a voice code request.
	 */
	public final void onClick(View view) {
		activity.defaultCodeType = "2";
		activity.submitPhone();
	}

	final BindMobileActivity activity;

}
