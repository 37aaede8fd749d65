/*
 * Click handler that opens a fixed Weibo page by passing its address to the about activity's
 * gotoWap method on each tap.
 */
package com.cmcc.wificity.activity.settings;

import android.view.View;

final class AboutWeiboClickListener implements android.view.View.OnClickListener {
	AboutWeiboClickListener(AboutActivity aboutactivity) {
		activity = aboutactivity;

	}

	public final void onClick(View view) {
		String str = "http://e.weibo.com/u/1234567890";
		activity.gotoWap(str);
	}

	final AboutActivity activity;

}
