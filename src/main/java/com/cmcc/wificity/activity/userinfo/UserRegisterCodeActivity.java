/*
 * Second step of phone registration. It asks the server to text a verification code to the phone
 * number from the intent, then sends that code with a generated initial password to create the
 * account. onCreate starts the resend countdown and the first code request together. The resend
 * link posts activeCode.phone again, and the confirm button posts account.createCustmer through
 * LoginManager. The static helpers let the listener, handler and countdown objects set codeSent
 * and smsReceived, show or dismiss the progress dialog, and pull a six-digit code out of an SMS
 * body.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.login.loginbean.Wicityer;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.manager.LoginManager;
import com.cmcc.wificity.lotteryticket.sms.SmsInfo;
import com.cmcc.wificity.lotteryticket.sms.SmsObserver;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterCodeActivity extends Activity implements View.OnClickListener{
	EditText codeInput;
	TextView getCodeView;


	private TextView hintView;
	String phoneNumber="";
	int countdownSeconds = 60;//获取重发验证码的秒数

	final String smsUriPrefix="content://sms/";
	private Button nextButton;
	ProgressDialog progressDialog;

	List<SmsInfo> smsList;
	SmsObserver smsObserver;
	String smsBody;

	boolean smsReceived = false;
	/**
	 * The lookarounds reject a digit on either side, so "code 1234567" gives no match while
	 * "code:123456." matches 123456.
	 */
	String codePattern="(?<!\\d)\\d{6}(?!\\d)";//6位验证码
	String initialPassword;

	boolean codeSent = false;//判断验证码是否已发送
	boolean isQQLogin = false;
	String loginButtonText="";


	Handler handler = new SmsCodeHandler(this);

	//从短信内容中提取6位验证码，没有则返回null
	static String findSmsCode(UserRegisterCodeActivity activity, String body) {
		// Returns only the first match. A null or empty body, or a body with no standalone
		// six-digit run, gives null.
		if (!TextUtils.isEmpty(body)) {
			Matcher matcher = Pattern.compile(activity.codePattern).matcher(body);
			if (matcher.find()) {
				return matcher.group();
			}
		}
		return null;
	}

	final void startCountdown() {
		// The counter is set to 59 while the timer runs for 60000 ms with 1000 ms ticks; the link
		// is made unclickable here so taps cannot request codes while the timer runs.
		countdownSeconds = 59;
		getCodeView.setClickable(false);

		/**
		 * 60000 代表总毫秒数 1000 代表每秒触发一次
		 */
		ResendCodeCountDown timeCount = new ResendCodeCountDown(this, 60000L, 1000L);
		timeCount.start();
	}

	static void markSmsReceived(UserRegisterCodeActivity activity, boolean received) {
		activity.smsReceived = true;
	}

	private AbstractWebLoadManager.OnWebLoadListener<String[]> sendCodeListener = new RegisterCodeListener(this);


	private void requestSmsCode() {
		// A new manager and a freshly built body are used on every call, so the current
		// phoneNumber is encrypted each time.
		AwardNotiManager manager = new AwardNotiManager(UserRegisterCodeActivity.this, AppConfig.serverUrl);
		manager.setManagerListener(sendCodeListener);
		manager.startManager(buildSendCodeEntity());

	}

	static void markCodeSent(UserRegisterCodeActivity activity, boolean sent) {
		activity.codeSent = true;
	}

	private HttpEntity buildSendCodeEntity() {

		JSONObject json=new JSONObject();

		try {
			json.put("method", "activeCode.phone");

			JSONObject params=new JSONObject();
			// Only the encrypted phone number is sent, using CryptoHelper.key; type "1" selects
			// phone, per the comment below.
			params.put("phone", CryptoHelper.getInstance().encrypt(phoneNumber,CryptoHelper.key));
			//1 手机 2邮箱
			params.put("type", "1");
			json.put("params", params);

			return new StringEntity(json.toString(),"UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	private HttpEntity buildRegisterEntity(){
		JSONObject json=new JSONObject();
		StringEntity entity = null;

		try {
			json.put("method", "account.createCustmer");

			JSONObject params=new JSONObject();
			params.put("phone", CryptoHelper.getInstance().encrypt(phoneNumber,CryptoHelper.key));

			// The first password is six random digits; the password screen that follows replaces it.
			initialPassword = String.valueOf(100000 + new SecureRandom().nextInt(900000));
			String encodePass = CryptoCodec.encode(initialPassword);
			// The password is encoded by CryptoCodec and then encrypted with CryptoHelper.key.
			// Only the encrypted form goes into the request, while the plain value stays in
			// initialPassword.
			String xId = CryptoHelper.getInstance().encrypt(encodePass, CryptoHelper.key);

			if(initialPassword.contains("\n")){
				initialPassword=initialPassword.replace("\n","");
			}

			params.put("nickname", phoneNumber);
			params.put("password", xId);
			params.put("city", "023");

			params.put("comeFrom", "CLIENT");
			// The code is sent exactly as typed in the input field.
			params.put("code", codeInput.getText().toString());
			json.put("params", params);

			entity = new StringEntity(json.toString(),"UTF-8");


		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	static void showProgressDialog(UserRegisterCodeActivity activity) {
		// Opens a new dialog on every call and stores it, so dismissProgressDialog can close only
		// the most recent one.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.progress_loading));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

	static void dismissProgressDialog(UserRegisterCodeActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	private AbstractWebLoadManager.OnWebLoadListener<Wicityer> registerListener=new RegisterVerifyListener(this);

	@Override
	public void onClick(View view) {
		boolean codeValid = true;
		switch(view.getId()){
			case R.id.btn_register_confirm:

				// The trimmed input must have at least six characters. "12345" fails and shows two
				// toasts, a NewToast and a standard Toast, while "123456" passes.
				if(codeInput.getText()==null || codeInput.getText().toString().trim().equals("") ||codeInput.getText().toString().trim().length()<6){
					codeValid = false;
					NewToast.makeToast(this.getApplicationContext(), "请输入6位短信验证码", 3000).show();
				}
				if(codeValid){
					// The registration result comes back through registerListener.
					LoginManager loginManager = new LoginManager(UserRegisterCodeActivity.this, AppConfig.serverUrl);
					loginManager.setManagerListener(registerListener);
					loginManager.startManager(buildRegisterEntity());

				}else{
					Toast.makeText(UserRegisterCodeActivity.this.getApplicationContext(),"请输入手机收到的验证码",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.user_register_send_sms:
				// Sends a new code request without restarting the countdown here.
				requestSmsCode();
				break;
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_code);
		WicityApplication.login_activityList.add(this);
		// Joining ActivityStack.activities lets UserRegisterFinishedActivity close this screen;
		// onDestroy removes it again.
		ActivityStack.activities.add(this);

		phoneNumber = getIntent().getStringExtra("PhoneNumber");

		hintView = (TextView)findViewById(R.id.user_register_phone_number);
		// Masks the middle digits, so "13812345678" shows as 138****5678. The number must have at
		// least seven characters or substring throws.
		hintView.setText("请输入"+phoneNumber.subSequence(0, 3)+"****"+phoneNumber.substring(7)+"手机收到的短信验证码");

		codeInput= (EditText) findViewById(R.id.user_register_number_sms_code_edit);
		getCodeView = (TextView) findViewById(R.id.user_register_send_sms);
		getCodeView.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_register_confirm);
		nextButton.setText("下一步");
		nextButton.setOnClickListener(this);

		isQQLogin = getIntent().getBooleanExtra("isQQLogin",false);
		if(isQQLogin){
			loginButtonText="去绑定";
		}else{
			loginButtonText="去登录";
		}

		TitleView titleView = (TitleView) findViewById(R.id.TitleViewID);
		titleView.setTilte("填写验证码");

		// The countdown starts with the first code request, so the resend link is blocked from the
		// moment the screen opens.
		startCountdown();
		requestSmsCode();

		LocalPageCountUtil.sendLocalPage(this, "A1", LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "填写验证码"));
	}

	@Override
	protected void onDestroy() {
		// Undoes the add in onCreate so the finished screen's loop does not see this destroyed
		// activity.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
