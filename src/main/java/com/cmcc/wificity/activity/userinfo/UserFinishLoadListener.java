/*
 * Loads the finished-task list for UserFinishActivity behind a progress dialog that is dismissed
 * on cancel, error or completion. A non-empty list goes to showTaskTables; a null or empty one
 * shows a three-second "暂无数据" toast instead.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class UserFinishLoadListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserFinishActivity activity;

    UserFinishLoadListener(UserFinishActivity activity) {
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
	List taskBeans = (List) o;
	activity.dismissProgressDialog();
	if (null != taskBeans && taskBeans.size() > 0) {
	    activity.showTaskTables(taskBeans);
	} else {
	    NewToast.makeToast(activity.getApplicationContext(), "暂无数据", 3000).show();
	}
    }

    @Override
    public final void OnStart() {
	activity.showProgressDialog();
    }

}
