/*
 * Fetches user info for UserGetTaskActivity behind a progress dialog and, when the parsed
 * WicityerUserInfo is non-null, stores it on the application instance; a null result is dropped
 * after the dialog closes.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class UserGetTaskUserInfoListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserGetTaskActivity activity;

    UserGetTaskUserInfoListener(UserGetTaskActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.dismissProgressDialog();
    }

    @Override
    public final void OnError(String arg0) {
	activity.dismissProgressDialog();
    }

    @Override
    public final void OnPaserComplete(Object o) {
	WicityerUserInfo userInfo = (WicityerUserInfo) o;
	activity.dismissProgressDialog();
	if (null != userInfo) {
	    // Nothing on screen is redrawn here; only the application-wide copy changes.
	    WicityApplication.getWicityInstance().setUserInfo(userInfo);
	}
    }

    @Override
    public final void OnStart() {
	activity.showProgressDialog();
    }

}
