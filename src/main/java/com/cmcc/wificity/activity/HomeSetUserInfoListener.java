/*
 * Forwards parsed user info from a web load to showUserInfo on the settings home screen. The
 * start, cancel and error callbacks are empty, so a failed or cancelled load changes nothing on
 * screen.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

final class HomeSetUserInfoListener implements OnWebLoadListener<WicityerUserInfo> {
    final HomeSetActivity activity;
    
     HomeSetUserInfoListener(HomeSetActivity homesetactivity) {
		activity = homesetactivity;
	}
	@Override
	public final void OnCancel() {

	}


	@Override
	public void OnError(String errorMessage) {
		
	}

	@Override
	public final void OnPaserComplete(WicityerUserInfo userInfo) {
		activity.showUserInfo(userInfo);
	}

	@Override
	public final void OnStart() {

	}
}
