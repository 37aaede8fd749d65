/*
 * Lets a user who forgot the password ask for a reset code by SMS or for a reset mail. onCreate
 * reads the LoginTYPE extra and fits the input hint to it. The submit button's listener and
 * resultListener are both handed this activity. The progress, toast, result-dialog and
 * request-building helpers are package-visible so those separate listener classes can drive the
 * screen.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/** Forgot password: asks the server for a code by phone (LoginTYPE "0") or a reset mail (LoginTYPE "1"). */
public class WicityResetPasswordActivity extends Activity {
	EditText nameEdit;
	String loginType;
	ProgressDialog progressDialog;
	/**
	 * These are the two confirmation texts: the first for the SMS code, the second for the reset
	 * mail.
	 */
	final String[] hints = { "验证码短信已发送，请查收", "重置密码邮件已发送，请登录邮箱查收" };
	/**
	 * This is created once with this activity, so every request made from this screen reports to
	 * the same ResetPasswordWebListener.
	 */
	AbstractWebLoadManager.OnWebLoadListener<ResponseData> resultListener = new ResetPasswordWebListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wicity_reset_password);
		// A missing extra becomes "0". Any other value is kept as given, but only exactly "0"
		// picks the phone hint, so an unknown value gets the mail hint.
		loginType = getIntent().getStringExtra("LoginTYPE");
		if (loginType == null)
			loginType = "0";
		nameEdit = (EditText) findViewById(R.id.reset_name_edit);
		nameEdit.setHint("0".equals(loginType) ? "请输入手机号码" : "请输入邮箱");
		((TextView) findViewById(R.id.reset_title)).setText("找回密码");
		((Button) findViewById(R.id.reset_submit_btn)).setOnClickListener(new ResetPasswordClickListener(this));
	}

	final HttpEntity buildPhoneRequest() {
		return buildRequest("activeCode.phone", "phone", "type", "4");
	}

	final HttpEntity buildEmailRequest() {
		return buildRequest("activeCode.email", "email", "city", "500000");
	}

	/**
	 * Puts the typed name, encrypted by CryptoHelper, and one extra pair into a {method, params}
	 * JSON body sent as UTF-8 text. For example, buildEmailRequest gives
	 * {"method":"activeCode.email","params":{"email":<cipher>,"city":"500000"}}. Any exception
	 * from encryption or JSON building returns null, so callers must handle a null entity.
	 */
	private HttpEntity buildRequest(String method, String nameKey, String key, String value) {
		try {
			JSONObject params = new JSONObject();
			params.put(nameKey, CryptoHelper.getInstance().encrypt(nameEdit.getText().toString(), CryptoHelper.KEY));
			params.put(key, value);
			return new StringEntity(new JSONObject().put("method", method).put("params", params).toString(), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	final void showProgress() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_loading));
	}

	/**
	 * Does nothing when no dialog was ever shown or the dialog is already closed.
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	final void showToast(String message) {
		NewToast.makeToast(getApplicationContext(), message, 3000).show();
	}

	/**
	 * The dialog cannot be cancelled, so the user has to press the confirm button, and its
	 * ResetPasswordDialogListener decides what happens next.
	 */
	final void showResultDialog(String message) {
		new AlertDialog.Builder(this).setTitle("找回密码").setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new ResetPasswordDialogListener(this)).show();
	}
}
