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
		UserRegisterSetPasswordActivity.access$3200(activity);
	}

	@Override
	public final void OnError(String info) {
		UserRegisterSetPasswordActivity.access$3200(activity);
	}

	@Override
	public final void OnPaserComplete(Object object) {
		ThirdLoginBean bean = (ThirdLoginBean) object;
		UserRegisterSetPasswordActivity.access$3200(activity);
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
		UserRegisterSetPasswordActivity.access$2800(activity);
	}
}
