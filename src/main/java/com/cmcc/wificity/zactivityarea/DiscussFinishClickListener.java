/*
 * Finishes the comment screen it was built with whenever the view it is set on is clicked.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

/** Back button of the comment screen. */
final class DiscussFinishClickListener implements View.OnClickListener {
	final AADiscussActivity activity;

	DiscussFinishClickListener(AADiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
