/*
 * Second step of phone login. It takes the phone number from the PhoneNumber extra and asks the
 * server to text a code, once in onCreate and again on each get-code tap. It then posts
 * account.login with the typed code. Each request goes through its own manager, whose listener is
 * one of the fields built on this activity. The static helpers let those listener classes show
 * toasts and the progress dialog, mark the code as sent, start the countdown and request user
 * info. The phone number is encrypted with CryptoHelper in both requests, while the code is sent
 * as typed.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.login.manager.LoginManager;
import com.cmcc.wificity.login.loginbean.UserInfoManager;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.lotteryticket.sms.SmsInfo;
import com.cmcc.wificity.lotteryticket.sms.SmsObserver;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机登录上一个界面
 * 
 */
public class DynamicLoginActivity extends Activity implements OnClickListener {
	/**
	 * 手机号码
	 */
	String phoneNumber = "";
	/**
	 * 提示用户的TextView
	 */
	private TextView hintTextView;
	/**
	 * 短信验证码
	 */
	EditText codeEditText;

	/**
	 * 再次发送申请动态密码
	 */
	TextView getCodeButton;

	/**
	 * 倒计时
	 */
	int time = 60;

	/**
	 * loading对话框
	 */
	ProgressDialog progressDialog;

	/**
	 * 处理验证码短信逻辑
	 */
	SmsObserver smsHelper;

	/**
	 * 存放手机短信数据
	 */
	List<SmsInfo> smsInfos;

	/**
	 * 用户输入的动态密码
	 */
	String verifyPhone;

	final String smsUri = "content://sms/";

	/**
	 * 是否发送过短信
	 */
	boolean isSend = false;

	

	// 计数器
	Handler handler = new DynamicLoginSmsHandler(this);

	private Button loginButton;

	/**
	 * 用户登录信息
	 */
	private AbstractWebLoadManager.OnWebLoadListener<Wicityer> loginListener = new DynamicLoginLoadListener(this);

	/* 请求验证码的回调 s */
	private OnWebLoadListener<String[]> sendCodeListener = new SendCodeListener(this);

	/* 签到信息回调 s */
	private OnWebLoadListener<SignInfoBean> signInListener = new SignInListener2(this);
	/*  用户信息请求回调*/
	OnWebLoadListener<WicityerUserInfo> userInfoListener = new UserInfoListener(this);
	
	
	
	
	/**
	 * 请求用户信息
	 * @return
	 */
	static HttpEntity buildUserInfoEntity(String userId){
		// Builds {"method":"people.getUserInfo","params":{"userId":...}} as a UTF-8 body. On a
		// JSON or encoding failure it returns null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "people.getUserInfo");
			JSONObject paramsObject = new JSONObject();
			paramsObject.put("userId", userId);
			jsonObject.put("params", paramsObject);

			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "UTF-8");
			return stringEntity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 标记已发送过短信
	 */
	static void markSent(DynamicLoginActivity activity, boolean sent) {
		activity.isSend = true;
	}

	/**
	 * 显示提示信息
	 */
	static void showToast(DynamicLoginActivity activity, String message) {
		NewToast.makeToast(activity.getApplicationContext(), message, 3000).show();
	}

	/**
	 * 发送用户信息请求
	 */
	static void requestUserInfo(DynamicLoginActivity activity, String userId) {
		// A new UserInfoManager is made on each call, and its reply goes to userInfoListener. A
		// null entity from buildUserInfoEntity is passed on unchanged.
		UserInfoManager manager = new UserInfoManager(activity, AppConfig.BASE_URL);
		manager.setManagerListener(activity.userInfoListener);
		manager.startManager(buildUserInfoEntity(userId));
	}

	/**
	 * 显示loading对话框
	 */
	static void showProgressDialog(DynamicLoginActivity activity) {
		// ProgressDialog.show already displays the dialog. Being cancelable lets the back key
		// close it. Each call overwrites the field, so dismissProgressDialog can only reach the
		// dialog from the latest call.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

	/**
	 * 关闭loading对话框
	 */
	static void dismissProgressDialog(DynamicLoginActivity activity) {
		// The null check covers a dismiss that comes before any dialog has been shown.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * 开始倒计时,期间不能再次获取验证码
	 */
	static void startCountDown(DynamicLoginActivity activity) {
		// The get-code view is made unclickable before the timer starts. CodeCountDownTimer runs
		// for 60000 ms and ticks every 1000 ms, and the time field starts at 59 for it.
		activity.time = 59;
		activity.getCodeButton.setClickable(false);
		new CodeCountDownTimer(activity, 60000L, 1000L).start();
	}
	
	/**
	 * 发送动态验证码
	 */
	private void sendDynamicCode() {
		// Posts activeCode.dynamicCode through AwardNotiManager, and the reply goes to
		// sendCodeListener.
		AwardNotiManager manager = new AwardNotiManager(
				DynamicLoginActivity.this, AppConfig.BASE_URL);

		manager.setManagerListener(sendCodeListener);
		manager.startManager(buildSendCodeEntity());
	}

	private HttpEntity buildSendCodeEntity() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "activeCode.dynamicCode");
			JSONObject paramsObject = new JSONObject();
			// The phone number is encrypted with CryptoHelper.KEY before it goes into params.
			paramsObject.put("phone",
					CryptoHelper.getInstance().encrypt(phoneNumber, CryptoHelper.KEY));
			jsonObject.put("params", paramsObject);

			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "UTF-8");
			return stringEntity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// On failure null is returned, and sendDynamicCode hands it to startManager as it is.
		return null;
	}

	/**
	 * 返回登录所需的json数据
	 * 
	 * @return
	 * @throws JSONException
	 */
	public String getLoginJsonString(String phone, String pwd)
			throws JSONException {
		// The body holds the encrypted phone as account, the code as typed, the device id, the app
		// version name and the fixed os value "android".
		JSONObject jsonObjectA = new JSONObject();
		jsonObjectA.put("method", "account.login");
		JSONObject jsonObjectB = new JSONObject();
		jsonObjectB.put("account",
				CryptoHelper.getInstance().encrypt(phone, CryptoHelper.KEY));
		jsonObjectB.put("code", pwd);
		jsonObjectB.put("imei", PhoneUtils.getDeviceId(this));
		jsonObjectB.put("clientversion", PhoneUtils.getVersionName(this));
		jsonObjectB.put("phoneos", "android");
		jsonObjectA.put("params", jsonObjectB);
		return jsonObjectA.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cqwifi_dynamic_login_get_code:
			sendDynamicCode();
			break;

		case R.id.cqwifi_dynamic_login_login_btn:
			// The login request is sent only when the code field holds text other than whitespace.
			boolean isEnableSend = true;

			// 验证输入的短信密码
			if (codeEditText.getText() == null
					|| codeEditText.getText().toString().trim().equals("")) {
				NewToast.makeToast(getApplicationContext(), "请输入短信验证码",
						3000).show();
				isEnableSend = false;
			}

			if (isEnableSend) {
				String phone = phoneNumber;
				String pwd = codeEditText.getText().toString().trim();

				LoginManager loginManager = new LoginManager(
						DynamicLoginActivity.this, AppConfig.BASE_URL);

				StringEntity stringEntity;
				try {
					// If the JSON or the encoding fails, the error is printed and no login request
					// is sent.
					stringEntity = new StringEntity(getLoginJsonString(phone,
							pwd), "UTF-8");
					loginManager.setManagerListener(loginListener);
					loginManager.startManager(stringEntity);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// This runs whenever the code is empty, so in that case both the NewToast above
				// and this short Toast appear.
				Toast.makeText(getApplicationContext(), "请输入手机收到的验证码",
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cqwifi_dynamic_login);
		// The activity is added to the application-wide login_activityList that the other login
		// screens also join.
		WicityApplication.login_activityList.add(this);

		// Precondition: the PhoneNumber extra must be present and at least 3 characters long. For
		// example, "13812345678" gives the hint "请输入138***手机收到的短信验证码".
		phoneNumber = getIntent().getStringExtra("PhoneNumber");

		hintTextView = (TextView) findViewById(R.id.cqwifi_dynamic_login_text);
		hintTextView.setText("请输入" + phoneNumber.subSequence(0, 3)
				+ "***" + "手机收到的短信验证码");
		codeEditText = (EditText) findViewById(R.id.cqwifi_dynamic_login_code_et);
		getCodeButton = (TextView) findViewById(R.id.cqwifi_dynamic_login_get_code);
		getCodeButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.cqwifi_dynamic_login_login_btn);
		loginButton.setOnClickListener(this);
		initTitle();

		// 发送短信给后台服务器
		sendDynamicCode();
	

	}

	private void initTitle() {
		TitleView titleView = (TitleView) findViewById(R.id.cqwifi_title_view);
		titleView.setTilte("手机号登录");
	}

}
