/*
 * Click handler that loads a string resource, passes it through StringUtil.ToDBC and shows the
 * result in the about screen's agreement dialog; it holds only the AboutActivity it was built
 * with.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

import com.cmcc.cqcity.busmaster.R;

import org.elderen.client.StringUtil;

final class AboutCopyClickListener implements android.view.View.OnClickListener {
	AboutCopyClickListener(AboutActivity aboutactivity) {
		activity = aboutactivity;

	}

	public final void onClick(View view) {
		activity.showAgreementDialog( StringUtil
				.ToDBC(activity.getResources().getString(R.string.about_weibo_tv22)));
	}

	final AboutActivity activity;
}
