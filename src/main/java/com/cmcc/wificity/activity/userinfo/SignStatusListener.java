/*
 * Turns a web load result into one call to activity.startHomeSign(name, three flags, reward name,
 * reward info). Cancel, error and a return code other than "000000" fall back to the plain user
 * name, flags "0","0","0" and empty reward text. On "000000", the first reward flag equal to "1"
 * decides which flag position gets "1" and which reward name and info are passed. A null bean
 * makes no call.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.bean.ActivityDetailBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import org.elderen.client.StringUtil;

final class SignStatusListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoActivityNew activity;
    private final String userName;

    SignStatusListener(UserInfoActivityNew activity,
			    String userName) {
	this.activity = activity;
	this.userName = userName;
    }

    @Override
    public final void OnCancel() {
	activity.startHomeSign(userName, "0", "0", "0", "", "");
    }

    @Override
    public final void OnError(String arg0) {
	activity.startHomeSign(userName, "0", "0", "0", "", "");
    }

    @Override
    public final void OnPaserComplete(Object o) {
	ActivityDetailBean activityBean = (ActivityDetailBean) o;
	if (null != activityBean) {
	    if (activityBean.returnCode.equals("000000")) {
		String signName = "";
		if (!StringUtil.isNullOrEmpty(activityBean.thirdRewardName)) {
		    // With userName "A" and thirdRewardName "B" the name becomes "A和B", even when the
		    // first or second reward is chosen below.
		    signName = userName + "和" + activityBean.thirdRewardName;
		} else {
		    signName = userName;
		}
		// Checked in order, so when several flags are "1" only the first one counts.
		if (activityBean.firstRewardFlag.equals("1")) {
		    activity.startHomeSign(signName, "1", "0", "0", activityBean.firstRewardName,
					   activityBean.firstRewardInfo);
		} else if (activityBean.secondRewardFlag.equals("1")) {
		    activity.startHomeSign(signName, "0", "1", "0", activityBean.secondRewardName,
					   activityBean.secondRewardInfo);
		} else if (activityBean.thirdRewardFlag.equals("1")) {
		    activity.startHomeSign(signName, "0", "0", "1", activityBean.thirdRewardName,
					   activityBean.thirdRewardInfo);
		} else {
		    activity.startHomeSign(signName, "0", "0", "0", "", "");
		}
	    } else {
		activity.startHomeSign(userName, "0", "0", "0", "", "");
	    }
	}
    }

    @Override
    public final void OnStart() {
    }

}
