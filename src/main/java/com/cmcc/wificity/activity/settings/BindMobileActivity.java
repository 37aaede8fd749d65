/*
 * Binds or changes the user's phone in two steps: a verification-code request, then an update
 * request carrying that code. onCreate picks codeType from whether a phone is already stored and
 * labels the submit button to match. It also loads the token and wires both buttons to listeners
 * that receive this activity. sendCode and submitPhone validate the trimmed input and show a toast
 * on failure. Otherwise they post JSON to the account endpoint through a new BindPhoneManager, and
 * both report to the same loadListener.
 */
package com.cmcc.wificity.activity.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.UrlConstants;
import com.cylalix.wicity.core.StringUtil;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class BindMobileActivity extends Activity {

	private Button sendCodeButton;
	private Button submitButton;
	private String tokenId;
	ProgressDialog progressDialog;
	EditText phoneInput;
	EditText codeInput;
	String phoneNumber;
	public static int BINDSUCCESS = 2001;
	/**
	 * Type sent with the code request. It starts as "2" for a user with a stored phone, and
	 * onCreate replaces it with "3" when none is stored; the same value picks the button label.
	 */
	String codeType = "2";
	String defaultCodeType = "1";
	
	/**
	 * Shared by the code request and the update request, so it receives the results of both.
	 */
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> loadListener = new BindMobileLoadListener(this);

	/**
	 * Static and token-free, it builds {"method":"activeCode.phone","params":{"phone":<encrypted
	 * phone>,"type":type}} in UTF-8. On any exception it prints the trace and returns null.
	 */
	static HttpEntity buildSendCodeEntity(String phone, String type) {
		JSONObject json = new JSONObject();
		HttpEntity se = null;
		try {
			json.put("method", "activeCode.phone");

			JSONObject p = new JSONObject();
			String encodeStr = CryptoHelper.getInstance().encrypt(phone,
					CryptoHelper.KEY);
			p.put("phone", encodeStr);
			p.put("type", type);
			json.put("params", p);

			se = new StringEntity(json.toString(), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			se = null;
		}
		return se;
	}

	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	final void showToast(String content) {
		Toast mToast;
		mToast = NewToast.makeToast(getApplicationContext(),
				content, 3000);
		mToast.show();
	}

	/**
	 * Builds the same shape as the code request but with method account.updatePhone, adding the
	 * verification code and the stored tokenId. Only the phone is encrypted, and the code is sent
	 * as typed. Returns null if anything throws.
	 */
	final HttpEntity buildUpdatePhoneEntity(String phone, String code) {
		JSONObject json = new JSONObject();
		HttpEntity se = null;
		try {
			json.put("method", "account.updatePhone");

			JSONObject p = new JSONObject();
			String encodeStr = CryptoHelper.getInstance().encrypt(phone,
					CryptoHelper.KEY);
			p.put("phone", encodeStr);
			p.put("code", code);
			p.put("tokenId", tokenId);
			json.put("params", p);

			se = new StringEntity(json.toString(), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			se = null;
		}
		return se;
	}

	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	void sendCode() {
		phoneNumber = phoneInput.getText().toString().trim();
		// Emptiness is checked before format, so blank input gets the empty-number toast rather
		// than the invalid-number one.
		if (!StringUtil.isEmpty(phoneNumber)) {
			if (!StringUtil.isPhoneNOValid(phoneNumber)) {
				showToast("手机号码错误！");
			} else {
				BindPhoneManager manager = new BindPhoneManager(this, UrlConstants.ACCOUNT_URL);
				manager.setManagerListener(loadListener);
				// Sends the current codeType: a user with no stored phone requests type 3, and one
				// with a phone requests type 2.
				manager.startManager(buildSendCodeEntity(phoneNumber, codeType));
			}
		} else {
			showToast("手机号不能为空！");
		}
	}

	void submitPhone() {
		phoneNumber = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		// Both fields must be non-empty before the phone format is checked. The code itself gets
		// no format check here.
		if (!StringUtil.isEmpty(phoneNumber) && !StringUtil.isEmpty(code)) {
			if (!StringUtil.isPhoneNOValid(phoneNumber)) {
				showToast("手机号码错误！");
			} else {
				BindPhoneManager manager = new BindPhoneManager(this, UrlConstants.ACCOUNT_URL);
				manager.setManagerListener(loadListener);
				manager.startManager(buildUpdatePhoneEntity(phoneNumber, code));
			}
		} else {
			showToast("输入不能为空！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindmobile);

		final TextView title = (TextView) findViewById(R.id.title_text);
		title.setText(getString(R.string.bindmobile));
		// 尚未绑定手机号时为绑定，否则为修改
		if("".equals(PreferenceUtils.getInstance().getSettingStr("phone", "")))
		{
			codeType = "3";
		}
		phoneInput = (EditText) this.findViewById(R.id.origminalPhoneInput);
		codeInput = (EditText) this.findViewById(R.id.mobileNumInput);
		sendCodeButton = (Button) this.findViewById(R.id.sendcodeBtn);
		submitButton = (Button) this.findViewById(R.id.submitBtn);
		// Runs after the preference check above, so the label always matches the request type: "3"
		// gives the bind label.
		if (codeType.equals("3")) {
			submitButton.setText(getResources().getString(R.string.bindBtnName));
		}
		else {
			submitButton.setText(getResources().getString(R.string.changeBtnName));
		}

		sendCodeButton.setOnClickListener(new BindMobileSmsClickListener(this));
		submitButton.setOnClickListener(new BindMobileVoiceClickListener(this));
		// Loaded last, and read only when submitPhone builds the update body.
		tokenId = PreferenceUtils.getInstance().getSettingStr(
				"usertokenId", "");
	}
}
