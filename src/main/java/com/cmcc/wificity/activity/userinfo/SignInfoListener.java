/*
 * Reports the result of a make-up sign-in request on the sign-in calendar screen. OnStart opens
 * the owner's progress dialog, and both OnError and OnPaserComplete close it before showing a
 * toast. Only a bean whose retCode is "000000" goes on to call owner.addTextToTopTextView with the
 * owner's current monthTitle.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.wificity.activity.userinfo.bean.SignInLogBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

/** Shows the answer to a make-up sign-in and, when it succeeded, reloads the month. */
final class SignInfoListener extends AbstractWebLoadManager.OnWebLoadAdapter<SignInLogBean> {
	final SignCalendarActivity owner;

	SignInfoListener(SignCalendarActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		SignCalendarActivity.showProgressDialog(owner);
	}

	@Override
	public void OnError(String message) {
		SignCalendarActivity.dismissProgressDialog(owner);
		NewToast.makeToast(owner.getApplicationContext(), "补签失败，请重试！", 3000).show();
	}

	@Override
	public void OnPaserComplete(SignInLogBean bean) {
		SignCalendarActivity.dismissProgressDialog(owner);
		// A null bean gets the same failure toast as a failed request.
		if (bean == null) {
			NewToast.makeToast(owner.getApplicationContext(), "补签失败，请重试！", 3000).show();
			return;
		}
		// The server's own message is shown whatever the code, so a refused make-up shows its
		// reason.
		NewToast.makeToast(owner.getApplicationContext(), bean.getMessage(), 3000).show();
		if ("000000".equals(bean.getRetCode())) {
			owner.addTextToTopTextView(owner.monthTitle);
		}
	}
}
