/*
 * Loads the task list for UserGetTaskActivity behind a progress dialog dismissed on cancel, error
 * or completion. A non-empty list replaces activity.tasks and setupTaskList runs; otherwise a
 * "暂无数据" toast shows and the existing tasks stay.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class UserGetTaskListLoadListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserGetTaskActivity activity;

    UserGetTaskListLoadListener(UserGetTaskActivity activity) {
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
	List tasks = (List) o;
	activity.dismissProgressDialog();
	if (tasks != null && tasks.size() > 0) {
	    activity.tasks = tasks;
	    activity.setupTaskList();
	} else {
	    NewToast.makeToast(activity.getApplicationContext(), "暂无数据", 3000).show();
	}
    }

    @Override
    public final void OnStart() {
	activity.showProgressDialog();
    }

}
