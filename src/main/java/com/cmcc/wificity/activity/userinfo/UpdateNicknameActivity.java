/*
 * Lets the user edit their nickname and submits it for an account.checkNickname check. onCreate
 * pre-fills the edit box from the stored "username" setting, caps it at 11 characters and gives
 * the submit button a UpdateNicknameClickListener holding this activity. checkNickname reads and
 * trims the text, rejects empty input with a toast, and otherwise posts the JSON body through a
 * new BindPhoneManager whose result goes to nicknameListener. The dialog and toast helpers and the
 * nickname field are package-visible, so the listener classes in this package can use them.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.StringUtil;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class UpdateNicknameActivity extends Activity {

	EditText nicknameEdit;
	private Button submitButton;
	ProgressDialog progressDialog ; 
	private String userTokenId; 
	String nickname ; 
	
	
	/**
	 * Created once with a reference to this activity and attached to every manager that
	 * checkNickname creates.
	 */
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> nicknameListener = new UpdateNicknameLoadListener(this);

	
	// 查验昵称 接口
	static HttpEntity buildCheckNicknameEntity(String username) {
		// Body has the form {"method":"account.checkNickname","params":{"nickname":<arg>}},
		// encoded as UTF-8; the argument is called username but goes under the "nickname" key.
		JSONObject jsonObject = new JSONObject();

		StringEntity entity = null;
		try {
			jsonObject.put("method", "account.checkNickname");

			JSONObject params = new JSONObject();
			params.put("nickname", username);
			jsonObject.put("params", params);

			entity = new StringEntity(jsonObject.toString(), "UTF-8");

		} catch (Exception e) {
			// Any JSON or encoding failure is only printed, so the method returns null.
			e.printStackTrace();
		}

		return entity;
	}

	void showProgressDialog() {
		// ProgressDialog.show already displays the dialog; setCancelable(true) lets the back key
		// close it while the request is still running.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.mail_register_progress));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	void dismissProgressDialog() {
		// The null check covers a dismiss call made before showProgressDialog has ever run.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void showToast(String errMsg) {
		NewToast.makeToast(this, errMsg, 3000).show();
	}

	// 读取输入的昵称并提交查验
	void checkNickname() {
		// The trimmed value stays in the nickname field after this method returns; whitespace-only
		// input trims to "" and is rejected below.
		nickname = nicknameEdit.getText().toString().trim();
		if (StringUtil.isEmpty(nickname)) {
			showToast("昵称不能为空！");
		} else {
			String name = nickname;
			// A new manager is made for each submit, pointed at AppConfig.SERVER_URL.
			BindPhoneManager manager = new BindPhoneManager(this, AppConfig.SERVER_URL);
			manager.setManagerListener(nicknameListener);
			manager.startManager(buildCheckNicknameEntity(name));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname);

		TextView title1 = (TextView) findViewById(R.id.header_title);
		title1.setText("昵称修改");

		TextView title = (TextView) findViewById(R.id.item_label);
		title.setText("昵称");

		String oldName = PreferenceUtils.getInstance().getSettingStr(
				"username", "");

		nicknameEdit = (EditText) findViewById(R.id.header_desc);
		// LengthFilter(11) also applies to setText, so a stored name longer than 11 characters is
		// shown cut to its first 11.
		InputFilter[] filters = { new InputFilter.LengthFilter(11)};// 限制输入字符个数
		nicknameEdit.setFilters(filters); // 限制输入字符个数
		nicknameEdit.setText(oldName);

		submitButton = (Button) findViewById(R.id.edit_submit_bt);
		submitButton.setText(getResources().getString(R.string.ok));
		submitButton.setOnClickListener(new UpdateNicknameClickListener(this));
		
		userTokenId = PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
	}

}
