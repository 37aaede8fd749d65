/*
 * On a task row click, records the position, then starts a ResultMessageLoader on
 * AppConfig.baseUrl that reports to receiveListener with the entity built for the task code.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.adapter.RuleClickCallback;
import com.cmcc.wificity.activity.userinfo.loader.ResultMessageLoader;
import com.cmcc.wificity.utils.AppConfig;

final class UserGetTaskItemClickListener implements RuleClickCallback {

    final UserGetTaskActivity activity;

    UserGetTaskItemClickListener(UserGetTaskActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(int position, String taskCode) {
	// Set before the request starts because the claim listener removes this position from the task
	// list.
	activity.pendingCount = position;
	ResultMessageLoader manager = new ResultMessageLoader(activity, AppConfig.baseUrl);
	manager.setManagerListener(activity.receiveListener);
	manager.startManager(activity.buildReceiveRewardEntity(taskCode));
    }

}
