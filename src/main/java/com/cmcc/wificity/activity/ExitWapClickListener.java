/*
 * Click handler that ignores which view was tapped and calls finishAll on the browser activity it
 * holds.
 */
package com.cmcc.wificity.activity;

import android.view.View;

final class ExitWapClickListener implements View.OnClickListener {
	final BrowserWapActivity activity;
	
	ExitWapClickListener(BrowserWapActivity appwapactivity) {
		activity = appwapactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finishAll();
	}
}
