package com.cmcc.wificity.zactivityarea;

import android.view.View;

/** Title's right button of the sign-up form: submits it. */
final class TitleRightClickListener implements View.OnClickListener {
	final AAVoteJoinActivity activity;

	TitleRightClickListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitForm();
	}
}
