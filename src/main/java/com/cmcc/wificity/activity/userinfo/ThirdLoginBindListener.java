/*
 * Reports the result of binding a third-party account on the set-password screen. The progress
 * dialog is closed on every callback after start, and a null reply shows nothing. A return code
 * equal to the literal six-zero string shows a success toast, and any other code shows a failure
 * toast, both with length 0, the short duration.
 */
package com.cmcc.wificity.activity.userinfo;

import android.widget.Toast;

import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

final class ThirdLoginBindListener implements OnWebLoadListener {
	final UserRegisterSetPasswordActivity activity;

	ThirdLoginBindListener(UserRegisterSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnError(String info) {
		activity.dismissProgressDialog();
	}

	@Override
	public final void OnPaserComplete(Object object) {
		ThirdLoginBean bean = (ThirdLoginBean) object;
		activity.dismissProgressDialog();
		if (bean == null)
			;
		else if ("000000".equals(bean.getRetCode()))
			Toast.makeText(activity.getApplicationContext(), "绑定成功", 0)
					.show();
		else
			Toast.makeText(activity.getApplicationContext(), "绑定失败", 0)
					.show();

	}

	@Override
	public final void OnStart() {
		activity.showProgressDialog();
	}
}
