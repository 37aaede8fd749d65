/*
 * Web-load callback for changing the account username: it shows the progress dialog on start and
 * dismisses it on cancel, error or a parsed reply. A successful CollectionResp sets
 * ActivityStack.userInfoUpdated, stores the activity's username, toasts success and finishes. A
 * failure toasts the server's error text or its result description, and a null reply toasts the
 * network-exception string. Toasts go straight through Toast with the Application context, except
 * in the null-reply case, which uses the activity's showToast.
 */
package com.cmcc.wificity.activity.settings;

import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class BindUsernameLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
	BindUsernameLoadListener(BindUsernameActivity bindusernameactivity) {
		activity = bindusernameactivity;
	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String error) {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnPaserComplete(Object obj) {
		CollectionResp CollectionResp = (CollectionResp) obj;
		activity.dismissProgressDialog();
		if (CollectionResp != null) {

			if (ResultUtils.isSuccess(CollectionResp.getResult())) {
				ActivityStack.userInfoUpdated = true;
				// The new name goes under "useraccount", the key that logout() reads for the
				// account database and clears when passwords are not saved.
				PreferenceUtils.getInstance().SetSettingString("useraccount",
						activity.username);
				// Uses the Application context; the activity is finished right after this toast is
				// posted.
				Toast.makeText(activity.getApplication(), "信息修改成功",
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else if (!StringUtil.isEmpty(ResultUtils
					.getErrorMessage(CollectionResp.getResult()).trim())) {
				// The error text is trimmed only for the emptiness test, so a whitespace-only
				// message falls through to the result description, while a real message is shown
				// untrimmed.
				Toast.makeText(
						activity.getApplication(),
						ResultUtils.getErrorMessage(CollectionResp
								.getResult()), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplication(),
						CollectionResp.getResultdesc(),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			activity.showToast(activity
					.getString(R.string.network_exception));
		}
	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}

	final BindUsernameActivity activity;
}
