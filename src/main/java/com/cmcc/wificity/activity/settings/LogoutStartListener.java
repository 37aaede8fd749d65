/*
 * Listener for the server logout request that calls NewSettingActivity.logout() as soon as loading
 * starts; cancel, error and parsed replies are ignored, so local sign-out does not depend on the
 * server's answer.
 */
package com.cmcc.wificity.activity.settings;

final class LogoutStartListener implements
		com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener {
	LogoutStartListener(NewSettingActivity newsettingactivity) {
		activity = newsettingactivity;
	}

	public final void OnCancel() {
	}

	public final void OnError(String s) {
	}

	public final void OnPaserComplete(Object obj) {
	}

	public final void OnStart() {
		activity.logout();
	}

	final NewSettingActivity activity;

}
