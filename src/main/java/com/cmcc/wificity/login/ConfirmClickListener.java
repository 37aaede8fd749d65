/*
 * Checks the reset form and starts the password reset request only when every check passes; the
 * result goes to the activity's setPwdListener. Checks run in order, and the first failure shows a
 * toast and returns.
 */
package com.cmcc.wificity.login;

import android.text.TextUtils;
import android.view.View;

import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;

/**
 * 重置确认按钮监听
 */
final class ConfirmClickListener implements View.OnClickListener {
	final LoginGetPwdInput activity;

	ConfirmClickListener(LoginGetPwdInput loginGetPwdInput) {
		activity = loginGetPwdInput;
	}

	@Override
	public final void onClick(View v) {
		String password = activity.passwordInput.getText().toString();
		String confirm = activity.confirmPasswordInput.getText().toString();
		String code = activity.codeInput.getText().toString();
		
		if(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm) || TextUtils.isEmpty(code)){
			NewToast.makeToast(activity.getApplicationContext(), "输入内容不能有空！", 3000).show();
			return;
		}
		
		if(code.length() != 6){
			NewToast.makeToast(activity.getApplicationContext(), "请输入6位验证码", 3000).show();
			return;
		}
		
		// Accepts 6 to 32 characters: a 5-character password is rejected here, while 6 or 32 pass.
		if(password.length() > 32 || password.length() < 6){
			NewToast.makeToast(activity.getApplicationContext(), "密码格式错误！", 3000).show();
			return;
		}
		
		if(!TextUtils.equals(password, confirm)){
			NewToast.makeToast(activity.getApplicationContext(), "密码不匹配！", 3000).show();
			return;
		}
		
		// Must be set before buildSetPwdRequest, which reads verifyCode into the request's code
		// field.
		activity.verifyCode = code;
		AbstractWebLoadManager manager = new LoginWebManager(activity, AppConfig.SERVER_URL);
        manager.setManagerListener(activity.setPwdListener);
        manager.startManager(activity.buildSetPwdRequest());
	}
}
