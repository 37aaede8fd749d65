/*
 * Web-load callback for the email-binding request: it shows the activity's progress dialog when
 * loading starts and dismisses it on cancel, error or a parsed reply. A parsed CollectionResp is
 * judged by ResultUtils.isSuccess on its result code. Success raises the ActivityStack update
 * flags, toasts that a verification mail was sent and closes the screen, while failures only toast
 * a message.
 */
package com.cmcc.wificity.activity.settings;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class BindEmailLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
	
	final BindEmailActivity activity;

	BindEmailLoadListener(BindEmailActivity bindemailactivity) {
		activity = bindemailactivity;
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
		// A null reply shows the network-exception string instead of any server text.
		if (CollectionResp != null) {
			try {
				if (ResultUtils.isSuccess(CollectionResp.getResult())) {
					// Both flags are static fields on ActivityStack, so they stay set after this
					// activity finishes.
					ActivityStack.userInfoUpdated = true;
					ActivityStack.bindInfoUpdated = true;
					activity.showToast("验证邮箱已发送至您邮箱，请查收");
					activity.finish();
				} else if (!StringUtil.isEmpty(ResultUtils.getErrorMessage(CollectionResp
						.getResult())))
				{
					activity.showToast(ResultUtils.getErrorMessage(CollectionResp.getResult()));
				} else {
					activity.showToast(CollectionResp.getResult());
				}
			} catch (Exception e) {
				// Any exception raised while judging the reply falls back to toasting ResultUtils'
				// error text for the same result code.
				activity.showToast(ResultUtils.getErrorMessage(CollectionResp.getResult()));
			}
		} else
			activity.showToast(activity
					.getString(R.string.network_exception));
	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}
}
