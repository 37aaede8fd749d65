/*
 * Closes AlbumActivity when its back button is clicked, without setting any result.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AlbumActivity activity;
	FinishClickListener(AlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
