/*
 * Lets a signed-in user bind or change an email address. onCreate labels the submit button from
 * the stored mail, loads the stored token and hands the button to a listener that receives this
 * activity. submitEmail trims the input and rejects empty text with a toast. Otherwise it posts an
 * account.updateEmail JSON request through a new BindPhoneManager, and the results go to the
 * shared loadListener.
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

public class BindEmailActivity extends Activity{
	
	private Button submitButton;
	EditText emailInput;
	/**
	 * Read from preferences in onCreate, defaulting to empty. A body built before then would lack
	 * tokenId, since org.json drops a key whose value is null.
	 */
	private String tokenId;
	ProgressDialog progressDialog;
	String email;
	
	/**
	 * One listener instance serves every request this activity starts.
	 */
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> loadListener = new BindEmailLoadListener(this);
	
	/**
	 * Builds {"method":"account.updateEmail","params":{"email":<encrypted
	 * mail>,"tokenId":<token>}} as a UTF-8 string entity. The address is encrypted with
	 * CryptoHelper.KEY, while the token is sent as stored. Any exception is printed and the method
	 * returns null.
	 */
	final HttpEntity buildUpdateEmailEntity(String mail) {
		JSONObject json = new JSONObject();

		HttpEntity se = null;
		try {
			json.put("method", "account.updateEmail");

			JSONObject p = new JSONObject();
			String encodeStr = CryptoHelper.getInstance().encrypt(mail,CryptoHelper.KEY);
			p.put("email", encodeStr);
			p.put("tokenId", tokenId);
			json.put("params", p);

			se = new StringEntity(json.toString(),HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			se = null;
		}
		return se;
	}

	void showProgressDialog() {
		// Cancelable, so the user can back out of the wait. The reference is kept so that
		// dismissProgressDialog can close it later.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	void dismissProgressDialog() {
		// Does nothing when no dialog has been created yet or it is already closed, so repeated
		// calls are harmless.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(String content) {
		Toast mToast;
		mToast = NewToast.makeToast(getApplicationContext(),content, 3000);
		mToast.show();
	}

	void submitEmail() {
		// The trimmed value is also kept in the email field, so input made only of spaces becomes
		// empty here.
		email = emailInput.getText().toString().trim();
		if (StringUtil.isEmpty(email)) {
			showToast("输入不能为空！");
		} else {
			String mail = email;
			// Each submit builds its own manager, pointed at the account endpoint.
			BindPhoneManager manager = new BindPhoneManager(this, UrlConstants.ACCOUNT_URL);
			manager.setManagerListener(loadListener);
			manager.startManager(buildUpdateEmailEntity(mail));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindemail);
		
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText(getString(R.string.bindemail));
		// This local shadows the email field and only chooses the button label: no stored mail
		// gives the bind label, anything else the change label.
		String email=PreferenceUtils.getInstance().getSettingStr("mail", "");
		
		emailInput=(EditText)this.findViewById(R.id.emailInput);
		submitButton = (Button) this.findViewById(R.id.submitBtnEmail);
		if (email.equals("")) {
			submitButton.setText(getResources().getString(R.string.bindBtnName));
		}
		else {
			submitButton.setText(getResources().getString(R.string.changeBtnName));
		}
		submitButton.setOnClickListener(new BindEmailClickListener(this));
		tokenId=PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
	}
	
	
}
