/*
 * Closes ImageActivity when the back button is clicked, without setting a result.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final ImageActivity activity;
	BackClickListener(ImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
