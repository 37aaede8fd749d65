/*
 * Reports the unfinished-task load to UserUnFinishActivity. The progress indicator shows on start
 * and hides on error or result. An error and an empty answer are handled differently: only a null
 * or empty list shows a toast, while an error just hides the indicator.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

/** Shows the unfinished tasks as one table per rule type, or says there are none. */
final class DengjiguizeWebListener extends AbstractWebLoadManager.OnWebLoadAdapter<List<UserTaskBean>> {
	final UserUnFinishActivity owner;

	DengjiguizeWebListener(UserUnFinishActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		UserUnFinishActivity.showProgress(owner);
	}

	@Override
	public void OnError(String message) {
		UserUnFinishActivity.dismissProgress(owner);
	}

	@Override
	public void OnPaserComplete(List<UserTaskBean> tasks) {
		UserUnFinishActivity.dismissProgress(owner);
		if (tasks != null && tasks.size() > 0) {
			UserUnFinishActivity.showTaskTables(owner, tasks);
		} else {
			NewToast.makeToast(owner.getApplicationContext(), "暂无数据", 3000).show();
		}
	}
}
