package com.cmcc.wificity.activity;

import android.view.View;

final class ExitWapClickListener implements View.OnClickListener {
	final AppWapActivity activity;
	
	ExitWapClickListener(AppWapActivity appwapactivity) {
		activity = appwapactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitWap();
	}
}
