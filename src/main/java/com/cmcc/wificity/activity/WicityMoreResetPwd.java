/*
 * Lets a logged-in user change their password. onCreate reads the saved token stored under
 * "usertokenId", which is empty when absent, binds the three password fields, and attaches a
 * ResetPwdClickListener to the submit button. submit validates the inputs and starts an
 * UpdatePwdManager with the body from buildUpdatePwdEntity, reporting to updateListener. The
 * progress helpers share the progressDialog field.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.login.net.CryptoCodec;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.login.net.UpdatePwdManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class WicityMoreResetPwd extends Activity {
	/** 旧密码 */
	EditText oldPasswordInput;
	/** 新密码 */
	EditText newPasswordInput;
	/** 确认新密码 */
	EditText confirmPasswordInput;

	private Button submitButton;

	/**
	 * Read once in onCreate and sent unchanged. A token saved after this activity was created is
	 * not picked up.
	 */
	private String tokenId;

	ProgressDialog progressDialog;

	AbstractWebLoadManager.OnWebLoadListener<ResponseData> updateListener = new ResetPwdWebListener(this);

	/**
	 * Both passwords pass through CryptoCodec.encode, encryption under the default key and removal
	 * of line breaks. They are then placed with tokenId under "account.updatepwd". If JSON
	 * building or UTF-8 encoding fails it returns null.
	 */
	final HttpEntity buildUpdatePwdEntity(String oldPwd, String newPwd) {
		// The encoding steps run before the try, so only the JSON and entity steps fall back to
		// returning null.
		oldPwd = CryptoCodec.encode(oldPwd);
		oldPwd = CryptoHelper.getInstance().encrypt(oldPwd, CryptoHelper.DEFAULT_KEY);
		if (oldPwd.contains("\n")) {
			oldPwd = oldPwd.replace("\n", "");
		}
		newPwd = CryptoCodec.encode(newPwd);
		newPwd = CryptoHelper.getInstance().encrypt(newPwd, CryptoHelper.DEFAULT_KEY);
		if (newPwd.contains("\n")) {
			newPwd = newPwd.replace("\n", "");
		}
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("method",
					"account.updatepwd");
			JSONObject params = new JSONObject();
			params.put(
					"tokenId",
					tokenId);
			params.put(
					"newpassword",
					newPwd);
			params.put(
					"oldpassword",
					oldPwd);
			jsonRequest.put("params", params);
			return new StringEntity(jsonRequest.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		// The back key cannot close it; it stays up until dismissProgressDialog is called.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void showToast(String content) {
		NewToast.makeToast(getApplicationContext(), content, 3000).show();
	}

	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 校验输入后提交修改密码请求 */
	void submit() {
		// Trimming means input made only of spaces counts as empty, and edge spaces are never
		// sent.
		String oldPwd = oldPasswordInput.getText().toString().trim();
		String newPwd = newPasswordInput.getText().toString().trim();
		String confirmPwd = confirmPasswordInput.getText().toString().trim();
		// Checks run in order and only the first failure is shown. For example, new "abc123" with
		// confirm "abc124" reports the mismatch before the comparison with the old password. No
		// length rule is applied here.
		if (TextUtils.isEmpty(oldPwd)) {
			NewToast.makeToast(getApplicationContext(), "旧密码不能为空", 3000).show();
		} else if (TextUtils.isEmpty(newPwd)) {
			NewToast.makeToast(getApplicationContext(), "新密码不能为空", 3000).show();
		} else if (TextUtils.isEmpty(confirmPwd)) {
			NewToast.makeToast(getApplicationContext(), "确认密码不能为空", 3000).show();
		} else if (!newPwd.equals(confirmPwd)) {
			NewToast.makeToast(getApplicationContext(), "新密码和确认密码不一致", 3000).show();
		} else if (newPwd.equals(oldPwd)) {
			NewToast.makeToast(getApplicationContext(), "新密码和旧密码不能相同", 3000).show();
		} else {
			// A fresh manager is created for each valid submit.
			UpdatePwdManager updatePwdManager = new UpdatePwdManager(this, AppConfig.URL_SERVICE);
			updatePwdManager.setManagerListener(updateListener);
			updatePwdManager.startManager(buildUpdatePwdEntity(oldPwd, newPwd));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WicityApplication.getWicityInstance().addActivity(this);
		setContentView(R.layout.more_reset_pwd);
		tokenId = PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
		oldPasswordInput = (EditText) findViewById(R.id.more_old_password_et);
		newPasswordInput = (EditText) findViewById(R.id.more_new_password_et);
		confirmPasswordInput = (EditText) findViewById(R.id.more_confirm_password_et);
		submitButton = (Button) findViewById(R.id.more_resset_pwd_ok_btn);

		submitButton.setOnClickListener(new ResetPwdClickListener(this));
	}

}
