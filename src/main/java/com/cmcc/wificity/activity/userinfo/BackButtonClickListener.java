package com.cmcc.wificity.activity.userinfo;

import android.view.View;

/** The interests screen's back button: returns the selection, as the back key does. */
final class BackButtonClickListener implements View.OnClickListener {
	final UserinfoXihaoActivity activity;

	BackButtonClickListener(UserinfoXihaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSelection();
	}
}
