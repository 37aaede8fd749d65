/*
 * Handles the reply to the request that sends a registration SMS code from the confirm screen. The
 * progress dialog opens on start and is closed on cancel, on error and for every parsed reply, and
 * errors and cancels show no message. A successful result shows a sent notice and opens the code
 * entry screen with the activity's phone number.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;

import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class RegisterCodeLoadListener implements OnWebLoadListener {
	final UserRegisterConfirmActivity activity;

	RegisterCodeLoadListener(UserRegisterConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		UserRegisterConfirmActivity.dismissProgressDialog(activity);
	}

	@Override
	public final void OnError(String info) {
		UserRegisterConfirmActivity.dismissProgressDialog(activity);
	}

	@Override
	public final void OnPaserComplete(Object object) {
		CollectionResp getuserinfo = (CollectionResp) object;
		UserRegisterConfirmActivity.dismissProgressDialog(activity);
		// A null reply, a failed result with an empty message and any exception while reading the
		// reply all fall back to the same string-resource toast.
		if (getuserinfo == null) {
			UserRegisterConfirmActivity.showToast(activity,
					activity.getString(2131558982));
		} else
			try {
				if (ResultUtils.isSuccess(getuserinfo.getResult())) {
					UserRegisterConfirmActivity.showToast(activity,"短息验证码已发送，请查收.");
					Intent intent = new Intent(activity,
							UserRegisterCodeActivity.class);
					intent.putExtra("PhoneNumber", activity.phoneNumber);
					activity.startActivity(intent);
				} else {
					// The message is trimmed before the emptiness test, so a whitespace-only
					// message also falls back to the string resource.
					if (!StringUtil.isEmpty(ResultUtils.getMessage(getuserinfo.getResult()).trim())) {
						UserRegisterConfirmActivity.showToast(activity,
								ResultUtils.getMessage(getuserinfo.getResult()));
					} else {
						UserRegisterConfirmActivity.showToast(activity,
								activity.getString(2131558982));
					}
				}

			} catch (Exception e) {
				UserRegisterConfirmActivity.showToast(activity,
						activity.getString(2131558982));
			}
	}

	@Override
	public final void OnStart() {
		UserRegisterConfirmActivity.showProgressDialog(activity);
	}
}
