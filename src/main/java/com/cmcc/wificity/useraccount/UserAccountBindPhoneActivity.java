/*
 * Screen that binds or changes the signed-in account's phone number using an SMS code. Its helper
 * listener classes share its package-private fields: the click listeners write phone and codeMode,
 * and BindPhoneLoadListener reads them and fills defaultAccountCheck for the dialog listeners.
 * onCreate picks bindMode based on whether a phone is stored and loads the token that the bind
 * request sends. Both request bodies are JSON holding a method name and params, with the phone
 * encrypted through CryptoHelper.
 */
package com.cmcc.wificity.useraccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.login.net.CryptoHelper;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class UserAccountBindPhoneActivity extends Activity{
	
	EditText phoneInput;
	EditText codeInput;
	private Button sendCodeButton;
	private Button bindButton;
	RadioButton defaultAccountCheck;
	private String tokenId;
	LayoutInflater inflater;
	/**
	 * Sent as "type" in the code request. It becomes "3" when no phone is stored, which also
	 * switches the button label to btn_alert_bind.
	 */
	String bindMode = "2";
	/**
	 * "1" marks a code request and "2" a bind; each click listener sets it right before starting
	 * its request.
	 */
	String codeMode = "1";
	String phone;
	ProgressDialog progressDialog;
	
	/**
	 * One instance serves both request types and reads codeMode only when a response arrives, so
	 * if the two requests overlap, each response is handled under the mode of the latest tap.
	 */
	AbstractWebLoadManager.OnWebLoadListener<CollectionResp> loadListener = new BindPhoneLoadListener(this);

    /**
     * Builds {"method":"activeCode.phone","params":{"phone":<encrypted>,"type":type}}. It returns
     * null if building the JSON, encrypting or creating the entity throws, and the exception is
     * only printed.
     */
    static HttpEntity buildSendCodeEntity(String phone, String type) {
		HttpEntity resultEntity = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "activeCode.phone");
			JSONObject params = new JSONObject();
			params.put("phone", CryptoHelper.getInstance().encrypt(phone, CryptoHelper.KEY));
			params.put("type", type);

			jsonObject.put("params", params);
			resultEntity = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}

    final void showToast(String data)
	{
		NewToast.makeToast(getApplicationContext(), data, 3000).show();
	}

    /**
     * Not static because it needs tokenId from onCreate, which is an empty string when no token is
     * stored. Only the phone is encrypted; the code is sent as typed. It returns null on failure,
     * as above.
     */
    final HttpEntity buildBindEntity(String phone, String code) {
		HttpEntity resultEntity = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "account.updatePhone");
			JSONObject params = new JSONObject();
			params.put("phone", CryptoHelper.getInstance().encrypt(phone, CryptoHelper.KEY));
			params.put("code", code);
			params.put("tokenId", tokenId);

			jsonObject.put("params", params);
			resultEntity = new StringEntity(jsonObject.toString(), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_useraccount_bindphone);
		inflater = LayoutInflater.from(this);
		((TextView) findViewById(R.id.head_text)).setText(getString(R.string.bind_phone_num));
		// A missing "phone" setting reads as the empty default, so it also counts as having no
		// phone and gives bindMode "3".
		if("".equals(PreferenceUtils.getInstance().getSettingStr("phone", ""))){
			bindMode = "3";
		}
		phoneInput = (EditText)findViewById(R.id.phone_input);
		codeInput = (EditText)findViewById(R.id.code_input);
		sendCodeButton = (Button)findViewById(R.id.sendcode_btn);
		bindButton = (Button)findViewById(R.id.bind_btn);
		if(bindMode.equals("3")){
			bindButton.setText(getResources().getString(R.string.btn_alert_bind));
		}else{
			bindButton.setText(getResources().getString(R.string.btn_alert_change));
		}
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		bindButton.setOnClickListener(new BindClickListener(this));
		// Read at the end of onCreate, which still completes before any bind tap can build the
		// request.
		tokenId=PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
	}
}
