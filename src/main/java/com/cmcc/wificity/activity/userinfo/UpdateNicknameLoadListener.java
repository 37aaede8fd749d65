/*
 * Wraps a nickname update request in the activity's progress dialog, shown on start and hidden on
 * cancel, error or completion. When the CollectionResp result equals "000000" ignoring case, it
 * flags login and user as changed in ActivityStack, stores the activity's nickname under the
 * "username" setting and finishes the activity; any other result only shows a toast.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class UpdateNicknameLoadListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UpdateNicknameActivity activity;

    UpdateNicknameLoadListener(UpdateNicknameActivity activity) {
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
	CollectionResp response = (CollectionResp) o;
	activity.dismissProgressDialog();
	if (response != null) {
		try {
			if (response.getResult().equalsIgnoreCase("000000")) {
				ActivityStack.loginChanged = true;
				ActivityStack.userChanged = true;
				PreferenceUtils.getInstance()
					.SetSettingString("username",
							  activity.nickname);
				// 成功
				activity.finish();
			} else {
				// Prefers the text ResultUtils maps the result to, falling back to the raw result
				// string when that text is empty.
				if (!StringUtil.isEmpty(ResultUtils.getMessage(response.getResult()))) {
				    activity.showToast(ResultUtils.getMessage(response.getResult()));
				} else {
				    activity.showToast(response.getResult());
				}
			}
		} catch (Exception e) {
		  	// Any exception thrown in the branch above also ends in a toast of the mapped message.
		  	activity.showToast(ResultUtils.getMessage(response.getResult()));
		}
	} else {
	    activity.showToast(activity.getString(R.string.collection_modify_nickname_error));
	}
    }

    @Override
    public final void OnStart() {
	activity.showProgressDialog();
    }

}
