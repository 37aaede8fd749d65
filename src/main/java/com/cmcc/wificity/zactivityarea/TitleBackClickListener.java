/*
 * Finishes the sign-up form activity it holds on any click of the view it is set on.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

/** Back button of the sign-up form. */
final class TitleBackClickListener implements View.OnClickListener {
	final AAVoteJoinActivity activity;

	TitleBackClickListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
