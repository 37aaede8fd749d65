/*
 * Turns the sign status reply into one openSignPage call: the text to show, three reward flags,
 * and a reward name and info. The first, second and third reward flags are checked in that order.
 * The first one set to "1" wins and passes its own name and info, so at most one flag sent on is
 * "1".
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.activity.bean.ActivityDetailBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.StringUtil;

/**
 * Opens the sign page from the sign status reply. Cancel, error and a code other than "000000"
 * fall back to the plain keyword with all flags "0".
 */
final class SignStatusListener implements AbstractWebLoadManager.OnWebLoadListener<ActivityDetailBean> {
    final SmartBusFragment2 owner;
    private final String keyword;

    SignStatusListener(SmartBusFragment2 owner, String query) {
        this.owner = owner;
        this.keyword = query;
    }

    @Override
    public final void OnCancel() {
        SmartBusFragment2.openSignPage(owner, keyword, "0", "0", "0", "", "");
    }

    @Override
    public final void OnError(String errorMessage) {
        SmartBusFragment2.openSignPage(owner, keyword, "0", "0", "0", "", "");
    }

    @Override
    public final void OnPaserComplete(ActivityDetailBean result) {
        // A null result opens no page at all, unlike cancel and error.
        if (result != null) {
            if (result.returnCode.equals("000000")) {
                String candidatesQuery;
                // A non-empty third reward name is appended with "和" (and). For example, keyword
                // "K" with name "N" gives "K和N". This combined text is used even when a first or
                // second reward wins.
                if (!StringUtil.isNullOrEmpty(result.thirdRewardName)) {
                    candidatesQuery = keyword + "和" + result.thirdRewardName;
                } else {
                    candidatesQuery = keyword;
                }
                if (result.firstRewardFlag.equals("1")) {
                    SmartBusFragment2.openSignPage(owner, candidatesQuery, "1", "0", "0", result.firstRewardName, result.firstRewardInfo);
                } else if (result.secondRewardFlag.equals("1")) {
                    SmartBusFragment2.openSignPage(owner, candidatesQuery, "0", "1", "0", result.secondRewardName, result.secondRewardInfo);
                } else if (result.thirdRewardFlag.equals("1")) {
                    SmartBusFragment2.openSignPage(owner, candidatesQuery, "0", "0", "1", result.thirdRewardName, result.thirdRewardInfo);
                } else {
                    SmartBusFragment2.openSignPage(owner, candidatesQuery, "0", "0", "0", "", "");
                }
            } else {
                SmartBusFragment2.openSignPage(owner, keyword, "0", "0", "0", "", "");
            }
        }
    }

    @Override
    public final void OnStart() {
    }
}
