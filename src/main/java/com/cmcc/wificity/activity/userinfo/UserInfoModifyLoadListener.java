/*
 * Finishes UserInfoModifyActivityNew once the request ends, whatever the outcome: cancel, error
 * and completion all call finish. Only a completed reply whose first element equals "000000" and
 * whose second is non-null first shows that second element as a toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

final class UserInfoModifyLoadListener
    implements AbstractWebLoadManager.OnWebLoadListener<String[]>
{

    final UserInfoModifyActivityNew activity;

    UserInfoModifyLoadListener(UserInfoModifyActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.finish();
    }

    @Override
    public final void OnError(String error) {
	activity.finish();
    }

    @Override
    public final void OnPaserComplete(String[] response) {
	if (response[0] != null && "000000".equals(response[0])
		&& response[1] != null) {
	    // 成功
	    NewToast.makeToast(activity.getApplicationContext(), response[1], 3000).show();
	}
	activity.finish();
    }

    @Override
    public final void OnStart() {
    }

}
