/*
 * Handles the reply to claiming a task. Any non-null string reloads user info, removes the row at
 * pendingCount and refreshes the adapter, then adjusts the counters, shows a toast and rebuilds
 * the remaining-count text from taskType. A null reply hides the progress dialog and shows a
 * failure toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.text.Html;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.plus.core.views.NewToast;

final class UserGetTaskClaimListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserGetTaskActivity activity;

    UserGetTaskClaimListener(UserGetTaskActivity activity) {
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
	String msg = (String) o;
	if (msg != null) {
	    activity.loadUserInfo();
	    // pendingCount is the clicked row set by UserGetTaskItemClickListener, so the list must
	    // not have changed since that click.
	    activity.tasks.remove(activity.pendingCount);
	    activity.taskAdapter.notifyDataSetChanged();
	    if (msg.equals("success")) {
	    	// taskType drops only while positive, so it stays at zero or above; "success" also
	    	// bumps retryCount, any other reply pageCount.
	    	if(activity.taskType > 0){
	    		activity.taskType--;
	    		activity.retryCount++;
	    	}
	    	NewToast.makeToast(activity.getApplicationContext(), "领取任务成功", 3000).show();
	    } else {
	    	if(activity.taskType > 0){
	    	  activity.taskType--;
	    	  activity.pageCount++;
	    	}
	    	NewToast.makeToast(activity.getApplicationContext(), msg, 3000).show();
	    }
	    // With taskType 3 before a claim, the text now shows 2.
	    activity.countText.setText(Html.fromHtml(activity.getString(R.string.task_remain_tasks,
		    NumberUtils.htmlText(String.valueOf(activity.taskType)))));
	} else {
	    activity.dismissProgressDialog();
	    NewToast.makeToast(activity.getApplicationContext(), "领取任务失败", 3000).show();
	}
    }

    @Override
    public final void OnStart() {
	activity.showProgressDialog();
    }

}
