/*
 * Entry screen for phone-number registration. It prefills the number from saved settings, checks
 * it on submit and opens UserRegisterConfirmActivity with the number and the isQQLogin flag. The
 * isQQ intent extra decides whether the link to other registration methods or the hint text is
 * shown. The activity joins ActivityStack.activities, removed again in onDestroy, and two signup
 * lists kept by the application object.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.UserRegisterConfirmActivity;
import com.cmcc.wificity.activity.userinfo.UserRegisterOthersActivity;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cylalix.wicity.core.StringUtil;

public class WicityRegisterActivity extends Activity implements OnClickListener {

	private Button submitButton;
	private TextView agreementText;

	private TextView otherRegisterText;

	private ImageView clearPhoneButton;
	private TextView qqHintText;
	
	private EditText phoneInput;
	
	/**
	 * False unless the launching intent carries isQQ=true. It is forwarded to the confirm screen
	 * as "isQQLogin".
	 */
	private boolean qqLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WicityApplication.getWicityInstance().addActivity(this);
		// Removed again in onDestroy.
		ActivityStack.activities.add(this);
		setContentView(R.layout.wicity_register);
		initUI();
		WicityApplication.getWicityInstance().signupActivityList.add(this);
		WicityApplication.getWicityInstance().EmailsignupActivityList.add(this);
		LocalPageCountUtil.sendLocalPage(this, "A1",
				LocalPageCountUtil.getUrlData(this.getClass().getName(),"","注册"));
	}

	public void initUI() {
		phoneInput = (EditText) findViewById(R.id.et_mobile);
		String phone = PreferenceUtils.getInstance().getSettingStr("phone", "");
		String accoutId =  PreferenceUtils.getInstance().getSettingStr("useraccount", "");

		// The saved "phone" wins. Otherwise "useraccount" is used only if it passes the
		// phone-number check, so an account saved as an email leaves the field empty.
		if(!"".equals(phone)){
			phoneInput.setText(phone);
		}else if(!"".equals(accoutId)){
			if (StringUtil.isPhoneNOValid(accoutId)) {
				phoneInput.setText(accoutId);
			} else {
				phoneInput.setText("");
			}
		} else {
			phoneInput.setText("");
		}

		
		submitButton = (Button) findViewById(R.id.btn_submit);
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		otherRegisterText = (TextView) findViewById(R.id.tv_other);
		clearPhoneButton=(ImageView) findViewById(R.id.iv_clear_mobile);
		qqHintText = (TextView) findViewById(R.id.qq_hint_tv);
		if(getIntent() != null) {
			qqLogin = getIntent().getBooleanExtra("isQQ", false);
			// The flag swaps which of the two views is visible, so exactly one is shown.
			if(qqLogin) {
				otherRegisterText.setVisibility(View.GONE);
				qqHintText.setVisibility(View.VISIBLE);
			} else {
				otherRegisterText.setVisibility(View.VISIBLE);
				qqHintText.setVisibility(View.GONE);
			}
		}
		
		submitButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		otherRegisterText.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The raw, untrimmed text is checked, and that same text is sent as PhoneNumber.
			if (StringUtil.isPhoneNOValid(phoneInput.getText().toString())) {
				Intent in = new Intent(WicityRegisterActivity.this,
						UserRegisterConfirmActivity.class);
				in.putExtra("PhoneNumber", phoneInput.getText().toString());
				in.putExtra("isQQLogin", qqLogin);
				startActivity(in);
			} else {
				NewToast.makeToast(getApplicationContext(),
						"请填写正确的手机号码", 3000).show();
			}
			break;

		case R.id.tv_agreement:
			String msg = getResources().getString(R.string.agreement_content);
			String btn = getResources().getString(R.string.agency_know);
			new AlertDialog.Builder(this).setTitle("重庆城注册协议").setMessage(msg)
					.setPositiveButton(btn, null).create().show();
			LocalPageCountUtil.sendLocalPage(this, "A1",
					LocalPageCountUtil.getUrlData(this.getClass().getName(),"","查看注册协议"));
			break;
		case R.id.tv_other:
			Intent intent = new Intent(this,UserRegisterOthersActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_clear_mobile: // 手机
			phoneInput.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the stack no longer lists this activity once it is
		// torn down.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

}
