/*
 * Callback for the push-switch request sent by NewSettingActivity.togglePush: it shows the loading
 * dialog on start and hides it on every outcome. Only a reply whose result is exactly "0" counts
 * as success; then it inverts the activity's pushEnabled, saves it as is_push_message and repaints
 * the switch. Any other result, a null reply or a network error shows a three-second failure
 * toast.
 */
package com.cmcc.wificity.activity.settings;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;

final class PushToggleLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
	PushToggleLoadListener(NewSettingActivity newsettingactivity) {
		activity = newsettingactivity;
	}

	@Override
	public final void OnCancel() {
		activity.hideLoadingDialog();
	}

	@Override
	public final void OnError(String error) {
		activity.hideLoadingDialog();
		NewToast.makeToast(activity.getApplicationContext(), "网络异常",
				3000).show();
	}

	@Override
	public final void OnPaserComplete(Object object) {
		CollectionResp collectionresp = (CollectionResp) object;
		activity.hideLoadingDialog();
		if (collectionresp != null) {
			// Compares the result with "0" directly rather than through ResultUtils, so a null
			// result counts as a failure.
			if ("0".equals(collectionresp.getResult())) {
				NewToast.makeToast(activity.getApplicationContext(), "信息修改成功",
						3000).show();
				// Example: pushEnabled true sent flag "1"; on success it becomes false and is
				// saved before the button is repainted.
				activity.pushEnabled = !activity.pushEnabled;
				PreferenceUtils.getInstance().SetSettingBoolean(
						"is_push_message", activity.pushEnabled);
				activity.refreshPushToggle();
			} else {
				NewToast.makeToast(activity.getApplicationContext(), "修改失败",
						3000).show();
			}
		}else {
			NewToast.makeToast(activity.getApplicationContext(), "修改失败",
					3000).show();
		}

	}

	@Override
	public final void OnStart() {
		activity.showLoadingDialog();
	}

	final NewSettingActivity activity;

}
