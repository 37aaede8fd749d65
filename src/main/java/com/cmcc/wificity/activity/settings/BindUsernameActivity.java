/*
 * Lets the user set an account name. onCreate loads the stored token and wires the submit button
 * to a listener that receives this activity. submitUsername trims the input and rejects empty text
 * with a toast. Otherwise it posts an account.updateAccount JSON request through a new
 * BindPhoneManager to the account endpoint, and every result goes to the single loadListener.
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

public class BindUsernameActivity extends Activity{
	
	private Button submitButton;
	private String tokenId;
	ProgressDialog progressDialog;
	EditText usernameInput;
	String username;
	
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> loadListener = new BindUsernameLoadListener(this);
	/**
	 * Builds {"method":"account.updateAccount","params":{"account":<encrypted
	 * name>,"tokenId":<token>}} in UTF-8. The parameter shadows the username field. Any exception
	 * prints the trace and makes the method return null.
	 */
	final HttpEntity buildUpdateUsernameEntity(String username) {
		JSONObject json = new JSONObject();

		HttpEntity se = null;
		try {
			json.put("method", "account.updateAccount");

			JSONObject p = new JSONObject();
			String encodeStr = CryptoHelper.getInstance().encrypt(username, CryptoHelper.KEY);
			
			p.put("account", encodeStr);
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
		// Cancelable so the user can leave the wait, and kept in a field so dismissProgressDialog
		// can close it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	void dismissProgressDialog() {
		// Skips the call when no dialog exists or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(String content) {
		Toast mToast;
		mToast = NewToast.makeToast(getApplicationContext(),content, 3000);
		mToast.show();
	}

	void submitUsername() {
		// Trimmed first, so a name made only of spaces is rejected as empty.
		username = usernameInput.getText().toString().trim();
		if (StringUtil.isEmpty(username)) {
			showToast("用户名不能为空！");
		} else {
			String name = username;
			BindPhoneManager manager = new BindPhoneManager(this, UrlConstants.ACCOUNT_URL);
			manager.setManagerListener(loadListener);
			manager.startManager(buildUpdateUsernameEntity(name));
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindusername);

		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText(getString(R.string.bindusername));

		// Read before the views are wired, so the token is set before any click can build a
		// request body.
		tokenId=PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
		usernameInput=(EditText)this.findViewById(R.id.username_Input);
		submitButton = (Button)this.findViewById(R.id.submitBtn_bindusername);
		submitButton.setOnClickListener(new BindUsernameClickListener(this));
	}
	
}
