/*
 * Hosts the password-reset screen: it reads the account (EnterName) and its kind (EnterType) from
 * the launching intent, wires the two buttons to their listeners and registers a receiver for code
 * broadcasts. The listeners call back into its package-private fields and the three build methods,
 * which wrap JSON request bodies for LoginWebManager. A successful send-code response starts
 * WicityLoginCodeService and sets codeSent, and a broadcast on codeAction clears it again.
 * onDestroy undoes the registration and stops that service.
 */
package com.cmcc.wificity.login;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.WicityLoginCodeService;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：找回密码界面
 */
public class LoginGetPwdInput extends Activity{
	
	EditText codeInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	/**
	 * Holds the 6-digit code that ConfirmClickListener copies from codeInput just before
	 * buildSetPwdRequest reads it.
	 */
	String verifyCode;
    private Button confirmButton,sendCodeButton;
	
	String enterName = null;
	String enterType;

	/**
	 * Action string shared by the receiver's IntentFilter and CodeResultReceiver's action check.
	 */
	String codeAction = "LOGINCODESERVICE";
	/**
	 * Starts true, so a send-code click only shows the already-sent toast until a codeAction
	 * broadcast has cleared it.
	 */
	boolean codeSent = true;
	
	AbstractWebLoadManager.OnWebLoadListener<ResponseData> setPwdListener = new SetPwdListener(this);
	AbstractWebLoadManager.OnWebLoadListener<ResponseData> sendCodeListener = new SendCodeListener(this);
	private BroadcastReceiver codeReceiver = new CodeResultReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WicityApplication.getAppInstance().addActivity(this);
		
		setContentView(R.layout.login_fast_input_for_getpwd_layout);
		
		Intent intent = getIntent();
		enterName = intent.getStringExtra("EnterName");
		enterType = intent.getStringExtra("EnterType");
		
		codeInput = (EditText) findViewById(R.id.code);
		passwordInput = (EditText) findViewById(R.id.pwd);
		confirmPasswordInput = (EditText) findViewById(R.id.pwd_confirm);
		
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));	
		
		registerBoradcastReceiver();
	}
	
	/**
	 * 
	 * 构建短信验证码请求
	 */
	final HttpEntity buildPhoneRequest() {
		JSONObject rootAttr = new JSONObject();
		try {
			rootAttr.put("method", "activeCode.phone");
		
			JSONObject params = new JSONObject();
			// The account name goes into the request only after CryptoHelper's encrypt with
			// CryptoHelper.KEY.
			String phone = CryptoHelper.getInstance().encrypt(enterName,CryptoHelper.KEY);
			params.put("phone", phone);
			params.put("type", "4");
			rootAttr.put("params", params);
			return new StringEntity(rootAttr.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when building the JSON or the UTF-8 entity throws; the null entity is then
		// handed to startManager.
		return null;
	}
	
	/**
	 * 
	 * 构建邮箱验证码请求
	 */
	final HttpEntity buildEmailRequest() {
		JSONObject rootAttr = new JSONObject();
		try {
			rootAttr.put("method", "activeCode.email");
		
			JSONObject params = new JSONObject();
			String email = CryptoHelper.getInstance().encrypt(enterName,CryptoHelper.KEY);
			params.put("email", email);
			params.put("city", "500000");
			rootAttr.put("params", params);
			return new StringEntity(rootAttr.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 
	 * 构建密码重置请求
	 */
	final HttpEntity buildSetPwdRequest() {
		//密码加密
		String password = confirmPasswordInput.getText().toString();
		// Reads confirmPasswordInput, which ConfirmClickListener has already checked equals
		// passwordInput; the text goes through CryptoCodec.encode and then CryptoHelper's encrypt.
		String original = CryptoCodec.encode(password);
		String newPassword = CryptoHelper.getInstance().encrypt(original,CryptoHelper.KEY);
		// Line breaks are stripped from the encrypted string before it is placed in the JSON.
		if(newPassword.contains("\n"))
			newPassword = newPassword.replace("\n", "");
		
		//json请求组装
		JSONObject rootAttr = new JSONObject();
		try {
			rootAttr.put("method", "account.setpwd");
		
			JSONObject params = new JSONObject();
			String phoneoremail = CryptoHelper.getInstance().encrypt(enterName,CryptoHelper.KEY);
			params.put("phoneoremail", phoneoremail);
			params.put("newpassword", newPassword);
			params.put("code", verifyCode);
			
			rootAttr.put("params", params);
			return new StringEntity(rootAttr.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBoradcastReceiver in onCreate; the service stopped next is the one
		// SendCodeListener starts after a successful send.
		unregisterReceiver(codeReceiver);
		Intent intent = new Intent(this, WicityLoginCodeService.class);
		stopService(intent);
	}
	
	public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction(codeAction);  
        registerReceiver(codeReceiver, myIntentFilter); 
    }
}
