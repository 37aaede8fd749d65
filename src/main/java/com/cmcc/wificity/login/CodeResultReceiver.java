/*
 * Receives the code broadcast registered by LoginGetPwdInput and writes its result into that
 * screen's fields.
 */
package com.cmcc.wificity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 短信验证码结果广播接收
 */
final class CodeResultReceiver extends BroadcastReceiver { 
	final LoginGetPwdInput activity;
 
    CodeResultReceiver(LoginGetPwdInput loginGetPwdInput) {
		activity = loginGetPwdInput;
	}

	@Override  
    public final void onReceive(Context context, Intent intent) {  
        String action = intent.getAction();
        if (action.equals(activity.codeAction)) {  
        	// Cleared on every matching broadcast, even one with no code, so a later send-code
        	// click issues a new request.
        	activity.codeSent = false;
        	String codeResult = intent.getStringExtra("CodeResult");
        	if(codeResult != null && !codeResult.equals("")){
        		activity.codeInput.setText(codeResult);
        	}
        }  
    }
}
