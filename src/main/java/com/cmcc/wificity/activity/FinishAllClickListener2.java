/*
 * Click listener that finishes every activity in WicityApplication.login_activityList. For each of
 * them it also calls finish on the bind-login activity.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.view.View;

import com.cmcc.cqcity.busmaster.WicityApplication;

final class FinishAllClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		for (Activity l : WicityApplication.login_activityList) {
			l.finish();
			activity.finish();
		}
	}
	
	FinishAllClickListener2(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
