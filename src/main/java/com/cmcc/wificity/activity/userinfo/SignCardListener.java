/*
 * Handles the web load that fetches how many make-up cards the user has left. A progress dialog is
 * shown at start and dismissed on cancel, error and completion. An error reports zero cards to the
 * activity, while a cancel leaves the shown count untouched.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class SignCardListener implements AbstractWebLoadManager.OnWebLoadListener {
    final SignCalendarActivity owner;

    SignCardListener(SignCalendarActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void OnStart() {
        SignCalendarActivity.showProgressDialog(this.owner);
        return;
    }

    @Override
    public final void OnCancel() {
        SignCalendarActivity.dismissProgressDialog(this.owner);
        return;
    }

    @Override
    public final void OnError(String message) {
        SignCalendarActivity.dismissProgressDialog(this.owner);
        SignCalendarActivity.showSupplyCardCount(this.owner,0);
        return;
    }

    @Override
    public final void OnPaserComplete(Object result) {
        MyltysignBean bean = (MyltysignBean)result;
        SignCalendarActivity.dismissProgressDialog(this.owner);
        // Only return code 000000 counts as success; a null bean or any other code shows 0 cards.
        if(null != bean && "000000".equals(bean.getReturnCode())) {
            SignCalendarActivity.showSupplyCardCount(this.owner,bean.getSigninCardLeftCnt());
        } else {
            SignCalendarActivity.showSupplyCardCount(this.owner,0);
        }
    }
}
