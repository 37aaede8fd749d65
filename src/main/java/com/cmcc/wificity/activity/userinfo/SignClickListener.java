package com.cmcc.wificity.activity.userinfo;

import android.view.View;

/** The sign-in screen's button: sends today's sign-in. */
final class SignClickListener implements View.OnClickListener {
	final UserSignActivity owner;

	SignClickListener(UserSignActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.sign();
	}
}
