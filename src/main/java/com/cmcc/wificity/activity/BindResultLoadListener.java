/*
 * Handles the callbacks of the third-party bind request. The progress dialog is shown on start and
 * dismissed on error, cancel or completion. A parsed ThirdLoginBean with return code 000000 shows
 * 绑定成功, and any other code shows 绑定失败.
 */
package com.cmcc.wificity.activity;

import android.widget.Toast;

import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

final class BindResultLoadListener implements OnWebLoadListener {
	@Override
	public void OnStart() {
		CqcValitionBindLoginActivity.showProgressDialog(activity);
	}

	@Override
	public void OnError(String e) {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
	}

	@Override
	public void OnCancel() {
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
	}

	@Override
	public void OnPaserComplete(Object obj) {
		ThirdLoginBean thirdLoginBean = (ThirdLoginBean) obj;
		// The dialog is dismissed before the null check, so a null result closes it without any
		// toast.
		CqcValitionBindLoginActivity.dismissProgressDialog(activity);
		if ( thirdLoginBean != null) {
			// The constant comes first in equals, so a null return code counts as failure instead
			// of throwing.
			if ("000000".equals(thirdLoginBean.getRetCode())) {
				Toast.makeText(activity.getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "绑定失败", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	BindResultLoadListener(final CqcValitionBindLoginActivity activity) {
		this.activity = activity;
	}
	
	private final CqcValitionBindLoginActivity activity;
}
