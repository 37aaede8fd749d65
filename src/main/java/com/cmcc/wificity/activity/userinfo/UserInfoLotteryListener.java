/*
 * Fills the lottery and sign-in card counters on UserInfoActivityNew. A MyltysignBean whose return
 * code equals "000000" supplies four counts to refreshViews: lottery left, lottery hits, sign-in
 * cards and sign-in cards left, in that order. An error, a null bean or any other code resets all
 * four to zero. Cancel only hides the loading dialog and leaves the counters as they were.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class UserInfoLotteryListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoActivityNew activity;

    UserInfoLotteryListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.dismissLoadingDialog();
    }

    @Override
    public final void OnError(String arg0) {
	activity.dismissLoadingDialog();
	activity.refreshViews(0, 0, 0, 0);
    }

    @Override
    public final void OnPaserComplete(Object o) {
	MyltysignBean myltysignBean = (MyltysignBean) o;
	activity.dismissLoadingDialog();
	if (null != myltysignBean && "000000".equals(myltysignBean.getReturnCode())) {
	    activity.refreshViews(myltysignBean.getLtyLeftCnt(), myltysignBean.getLtyHitCnt(),
		    myltysignBean.getSigninCardCnt(), myltysignBean.getSigninCardLeftCnt());
	} else {
	    activity.refreshViews(0, 0, 0, 0);
	}
    }

    @Override
    public final void OnStart() {
	activity.showLoadingDialog();
    }

}
