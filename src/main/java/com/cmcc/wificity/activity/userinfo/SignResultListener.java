/*
 * Turns the reward lookup after a sign-in into one openHomeSign call that carries the text to
 * show, three reward flags, a reward name and info. Cancel, error and a non-success return code
 * all pass the plain sign date with every flag "0" and empty name and info. A successful reply
 * picks at most one reward, checking first, second, then third, and sets only that flag to "1"
 * with its name and info. A null detail opens nothing.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.bean.ActivityDetailBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.StringUtil;

final class SignResultListener implements AbstractWebLoadManager.OnWebLoadListener {
    final SignCalendarActivity owner;
    private final String signDate;

    SignResultListener(SignCalendarActivity activity, String dateParam) {
        owner = activity;
        this.signDate =dateParam;
    }

    @Override
    public final void OnStart() {
    }

    @Override
    public final void OnCancel() {
        SignCalendarActivity.openHomeSign(this.owner,this.signDate,"0","0","0","","");
    }

    @Override
    public final void OnError(String message) {
        SignCalendarActivity.openHomeSign(this.owner,this.signDate,"0","0","0","","");
    }

    @Override
    public final void OnPaserComplete(Object activityDetail) {
        ActivityDetailBean detail = (ActivityDetailBean)activityDetail;
        if(null != detail) {
            if(detail.returnCode.equals("000000")) {
                String signText = this.signDate;
                // The third reward's name is appended to the shown text, joined by the word for
                // "and", even when a higher reward is the one flagged.
                if(!StringUtil.isNullOrEmpty(detail.thirdRewardName)) {
                    signText = this.signDate + "和" + detail.thirdRewardName;
                }
                // The flag fields are compared with equals on the field itself, so each flag
                // checked must be non-null.
                if(detail.firstRewardFlag.equals("1")) {
                	 SignCalendarActivity.openHomeSign(this.owner,signText,"1","0","0", detail.firstRewardName, detail.firstRewardInfo);
                } else if(detail.secondRewardFlag.equals("1")) {
                	 SignCalendarActivity.openHomeSign(this.owner,signText,"0","1","0", detail.secondRewardName, detail.secondRewardInfo);
                } else if(detail.thirdRewardFlag.equals("1")) {
                	 SignCalendarActivity.openHomeSign(this.owner,signText,"0","0","1", detail.thirdRewardName,detail.thirdRewardInfo);
                } else {
                	 SignCalendarActivity.openHomeSign(this.owner,signText,"0","0","0","","");
                }
            }else {
            	SignCalendarActivity.openHomeSign(this.owner,this.signDate,"0","0","0","","");
            }
        }
        return;
    }
}
