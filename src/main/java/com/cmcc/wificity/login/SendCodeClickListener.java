/*
 * Sends a verification-code request unless codeSent is set, in which case it only shows a toast.
 */
package com.cmcc.wificity.login;

import android.view.View;

import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;

/**
 * 发送验证码按钮监听
 */
final class SendCodeClickListener implements View.OnClickListener {
	final LoginGetPwdInput activity;

	SendCodeClickListener(LoginGetPwdInput loginGetPwdInput) {
		activity = loginGetPwdInput;
	}

	@Override
	public final void onClick(View v) {
		// No request or listener is created on this branch.
		if(activity.codeSent){
			NewToast.makeToast(activity, "验证码已发送，请勿频繁操作", 3000).show();
		}else{
			AbstractWebLoadManager manager = new LoginWebManager(activity, AppConfig.SERVER_URL);
	        manager.setManagerListener(activity.sendCodeListener);
	        // EnterType "0" builds the phone request; any other value builds the email request,
	        // and both answers go to sendCodeListener.
	        if(activity.enterType.equals("0")){
	        	manager.startManager(activity.buildPhoneRequest());
	        }else{
	        	manager.startManager(activity.buildEmailRequest());
	        }
		}
	}
}
