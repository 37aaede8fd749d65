/*
 * Loads user info for UserInfoActivityNew behind its loading dialog, which cancel, error and
 * completion all dismiss. A non-null WicityerUserInfo is stored on the application instance and
 * then passed to showUserInfo; null shows a "暂无数据" toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

final class UserInfoLoadListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoActivityNew activity;

    UserInfoLoadListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.dismissLoadingDialog();
    }

    @Override
    public final void OnError(String arg0) {
	activity.dismissLoadingDialog();
    }

    @Override
    public final void OnPaserComplete(Object o) {
	WicityerUserInfo userInfo = (WicityerUserInfo) o;
	activity.dismissLoadingDialog();
	if (null != userInfo) {
	    // The application copy is updated before showUserInfo runs, so both hold the same object.
	    WicityApplication.getWicityInstance().setUserInfo(userInfo);
	    activity.showUserInfo(userInfo);
	} else {
	    NewToast.makeToast(activity.getApplicationContext(), "暂无数据", 3000).show();
	}

    }

    @Override
    public final void OnStart() {
	activity.showLoadingDialog();
    }

}
