/*
 * Lets a newly registered user replace the registration password with one they choose. onCreate
 * reads the token, old password, phone number and QQ flag from the Intent. Submit checks the
 * length and sends an account.updatepwd request, whose reply goes to updatePasswordListener. The
 * follow-up steps are package-level helpers for login, user-info loading, third-party binding and
 * moving to the login screen, and each hands its reply to a listener built with this activity. The
 * back key is consumed, so the user cannot step back out of this screen.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.activity.bean.ThirdLoginBean;
import com.cmcc.wificity.login.profile.ThirdBindManager;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.loginbean.UserInfoLoadManager;
import com.cmcc.wificity.login.manager.LoginManager;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.net.LoginWebManager;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/** 用户注册设置密码*/
public class UserRegisterSetPasswordActivity extends Activity implements View.OnClickListener {

	/**
	 * Starts unchecked, and the input starts masked to match it.
	 */
	private CheckBox passwordCheckBox;
	
	EditText passwordInput;
	private TextView passwordRuleView;
	private Button submitButton;
	// 进度框
	ProgressDialog progressDialog;

	/**
	 * Taken from the Intent extras and null when an extra is missing. The update request sends
	 * this token together with the encrypted old password.
	 */
	private String tokenId;
	String oldPassword;
	String phoneNumber;
	/**
	 * Defaults to false when the isQQLogin extra is missing.
	 */
	boolean qqLogin = false;
	
	/**
	 * Each listener is constructed with a reference to this activity. Field initialisers run
	 * before onCreate, so the listeners exist before any request can start.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<ResponseData> updatePasswordListener = new SetPasswordLoadListener(this);
	AbstractWebLoadManager.OnWebLoadListener<Wicityer> loginListener = new RegisterPasswordLoginListener(this);
	
	AbstractWebLoadManager.OnWebLoadListener<WicityerUserInfo> userInfoListener = new UserInfoLoadListener2(this);
	AbstractWebLoadManager.OnWebLoadListener<ThirdLoginBean> thirdBindListener = new ThirdLoginBindListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_password);
		ActivityStack.activities.add(this);
		tokenId = getIntent().getStringExtra("TOKENID");
		oldPassword = getIntent().getStringExtra("PWD");
		phoneNumber = getIntent().getStringExtra("PHONE");
		qqLogin = getIntent().getBooleanExtra("isQQLogin", false);
		passwordCheckBox = (CheckBox) findViewById(R.id.cb_password_show2);
		passwordInput = (EditText) this.findViewById(R.id.et_password_set2);
		passwordRuleView = (TextView) this.findViewById(R.id.txt_user_password_rule);
		submitButton = (Button) this.findViewById(R.id.btn_user_submit);
		passwordRuleView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		//初始化密码为不可见
		passwordCheckBox.setChecked(false);
		// Masks the input so it agrees with the unchecked box before the user touches it.
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		//设置密码的可见与不可见 的监听
		passwordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		LocalPageCountUtil.sendLocalPage(UserRegisterSetPasswordActivity.this, "A1", 
				LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "设置密码"));
	}

	/**
	 * Both passwords go through CryptoCodec.encode and then CryptoHelper.encrypt with the same KEY
	 * before being packed with the tokenId. Returns null if building the JSON or the UTF-8 entity
	 * fails.
	 */
	private HttpEntity buildUpdatePasswordEntity(){
		String oldpassword = CryptoHelper.getInstance().encrypt(CryptoCodec.encode(oldPassword), CryptoHelper.KEY);
		if (oldpassword.contains("\n")) {
			oldpassword = oldpassword.replace("\n", "");// 去掉加密后的换行符
		}
		String newpassword = CryptoHelper.getInstance().encrypt(CryptoCodec.encode(passwordInput.getText().toString()), CryptoHelper.KEY);
		if (newpassword.contains("\n")) {
			newpassword = newpassword.replace("\n", "");// 去掉加密后的换行符
		}
		
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("method", "account.updatepwd");
			JSONObject jsonparams = new JSONObject();
			jsonparams.put("tokenId", tokenId);
			jsonparams.put("newpassword", newpassword);
			jsonparams.put("oldpassword", oldpassword);
			jsonRequest.put("params", jsonparams);
			return new StringEntity(jsonRequest.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		return null;
	}
	
	final void showToast(String msg) {
		NewToast.makeToast(getApplicationContext(), msg, 3000).show();
	}
	
	/** 拼装查询用户信息的请求*/
	static HttpEntity buildUserInfoEntity(String userId) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("method", "people.getUserInfo");
			JSONObject jsonparams = new JSONObject();
			jsonparams.put("userId", userId);
			jsonRequest.put("params", jsonparams);
			return new StringEntity(jsonRequest.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return null;
	}
	
	/** 拼装第三方账号绑定的请求*/
	static HttpEntity buildThirdBindEntity(String thirdUid, String thirdAccessToken, String userTokenId) {
		JSONObject jsonRequest = new JSONObject();
		JSONObject jsonparams = new JSONObject();
		try {
			jsonparams.put("thirdUid", thirdUid);
			jsonparams.put("thirdAccessToken", thirdAccessToken);
			jsonparams.put("thirdSys", "2");
			jsonparams.put("tokenId", userTokenId);
			jsonRequest.put("method", "account.thirdBind");
			jsonRequest.put("params", jsonparams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity;
		try {
			entity = new StringEntity(jsonRequest.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
	
	/**
	 * Not cancelable, so back cannot dismiss it while a request is running. It stays up until
	 * dismissProgressDialog is called.
	 */
	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Packs the encrypted credentials with getLoginJsonString and posts them to
	 * AppConfig.SERVER_URL, and the reply arrives at loginListener. If building the entity throws,
	 * the error is only printed, no request is sent and no callback follows.
	 */
	void login(String account, String password) {
		LoginManager loginManager = new LoginManager(this, AppConfig.SERVER_URL);
		try {
			StringEntity entity = new StringEntity(getLoginJsonString(account, password), "UTF-8");
			loginManager.setManagerListener(loginListener);
			loginManager.startManager(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the application context rather than the activity. The reply is delivered to
	 * thirdBindListener.
	 */
	void thirdBind(String thirdUid, String thirdAccessToken, String userTokenId) {
		ThirdBindManager bindManager = new ThirdBindManager(getApplicationContext(), AppConfig.SERVER_URL);
		bindManager.setManagerListener(thirdBindListener);
		bindManager.startManager(buildThirdBindEntity(thirdUid, thirdAccessToken, userTokenId));
	}
	
	/**
	 * Does nothing if no dialog has been shown or it is already closed, so it can be called on
	 * every result path.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * The user info for userId is requested from AppConfig.SERVER_URL, and the reply is delivered
	 * to userInfoListener.
	 */
	void loadUserInfo(String userId) {
		UserInfoLoadManager userInfoManager = new UserInfoLoadManager(this, AppConfig.SERVER_URL);
		userInfoManager.setManagerListener(userInfoListener);
		userInfoManager.startManager(buildUserInfoEntity(userId));
	}
	
	/** 跳转到登录页并关闭注册流程中的页面*/
	void goToLogin() {
		startActivity(new Intent(this, WicityValidationLoginActivity.class));
		// The login screen is started first, then every ActivityStack entry is finished. That
		// includes this screen, since onCreate added it, and the finish call that follows repeats
		// this for the current activity.
		for (int i = 0; i < ActivityStack.activities.size(); i++) {
			ActivityStack.activities.get(i).finish();
		}
		finish();
	}
	
    /** 拼装登录 手机号 密码  提交给后台服务器的json字符串*/
    public String getLoginJsonString(String username, String password) throws JSONException
    {
        // The password is encoded and encrypted the same way as in the update request. The account
        // name is encrypted directly, without CryptoCodec.encode and without removing line breaks.
        // The device id, app version name and a fixed os string go with it. A JSONException is
        // thrown to the caller instead of being swallowed, so login decides what to do with it.
        String loginPassword = CryptoHelper.getInstance().encrypt(CryptoCodec.encode(password), CryptoHelper.KEY);
        if (loginPassword.contains("\n")) {
            loginPassword = loginPassword.replace("\n", "");// 去掉加密后的换行符
        }
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("method", "account.login");
            JSONObject jsonparams = new JSONObject();
            String loginname = CryptoHelper.getInstance().encrypt(username, CryptoHelper.KEY);
            jsonparams.put("account", loginname);
            jsonparams.put("password", loginPassword);
            jsonparams.put("imei", PhoneUtils.getDeviceId(this));
            jsonparams.put("clientversion", PhoneUtils.getVersionName(this));
            jsonparams.put("phoneos", "android");
            jsonRequest.put("params", jsonparams);

        return jsonRequest.toString();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_user_password_rule:
			LocalPageCountUtil.sendLocalPage(UserRegisterSetPasswordActivity.this, "A1", 
					LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "查看密码规则"));
			String title = "密码规则";
			String msg = getResources().getString(R.string.pass_word_rule_content);
			String ok = getResources().getString(R.string.general_ok);
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
					title).setMessage(msg).setPositiveButton(ok, null);
			builder.create().show();
			break;
		case R.id.btn_user_submit:
			// A null Editable or text shorter than six characters gets a toast and no request is
			// sent. For example, "abc12" (5 characters) is rejected and "abc123" (6) is sent. No
			// other password rule is checked on the client.
			if(passwordInput.getText()==null||passwordInput.getText().toString()==null||passwordInput.getText().toString().length()<6){
				showToast("密码过短！");
			}else{
				LoginWebManager loadManager = new LoginWebManager(UserRegisterSetPasswordActivity.this,AppConfig.SERVER_URL);
				loadManager.setManagerListener(updatePasswordListener);
				// No progress dialog is shown here. The server's answer reaches
				// updatePasswordListener.
				loadManager.startManager(buildUpdatePasswordEntity());
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on the password step. Every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Removes the entry so that a later sweep of ActivityStack does not finish this already
		// destroyed screen again.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
