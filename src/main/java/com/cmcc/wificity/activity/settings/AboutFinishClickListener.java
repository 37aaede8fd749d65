/*
 * Click handler that closes the about screen by calling finish() on the AboutActivity it was
 * constructed with.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

final class AboutFinishClickListener implements
		android.view.View.OnClickListener {
	AboutFinishClickListener(AboutActivity aboutactivity) {
		activity = aboutactivity;

	}

	public final void onClick(View view) {
		activity.finish();
	}

	final AboutActivity activity;

}
