/*
 * Confirms the phone number before a code is sent. It shows the PhoneNumber extra split into
 * groups of 3, 4 and 4 digits, and hands the confirm tap to NextClickListener. sendCodeListener,
 * progressDialog and the two static dialog helpers are package-visible, so the listener classes in
 * this package that take this activity can use them.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.TitleView;

/**
 *  确认发送验证码界面
 *
 */
public class DynamicPhoneSendCodeActivity extends Activity {
	/**
	 * 手机号码
	 */
	String phoneNumber = "";
	/**
	 * 划分后的电话号码
	 */
	private TextView phoneTextView;
	/**
	 * 点击下一步
	 */
	private Button confirmButton;
	
	/**
	 * loading对话框
	 */
	ProgressDialog progressDialog;

	/**
	 * 请求发送验证码的回调
	 */
	AbstractWebLoadManager.OnWebLoadListener<String[]> sendCodeListener = new SendCodeCallback(this);

	/**
	 * 显示loading对话框
	 */
	static void showProgressDialog(DynamicPhoneSendCodeActivity activity) {
		// ProgressDialog.show already displays the dialog. Each call overwrites the field, so only
		// the latest dialog can be dismissed.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

	/**
	 * 关闭loading对话框
	 */
	static void dismissProgressDialog(DynamicPhoneSendCodeActivity activity) {
		// The null check covers a dismiss that comes before the first show.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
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
		WicityApplication.login_activityList.add(this);
		setContentView(R.layout.cqwifi_dynamic_phone_msg);
		phoneNumber = getIntent().getStringExtra("PhoneNumber");
		phoneTextView = (TextView) findViewById(R.id.cqwifi_dynamic_login_text);
		// Precondition: the number must have at least 11 characters, or subSequence throws. For
		// example, "13812345678" shows as "138 1234 5678", and any characters past the eleventh
		// are not shown.
		phoneTextView.setText(phoneNumber.subSequence(0, 3) + " "
				+ phoneNumber.subSequence(3, 7) + " "
				+ phoneNumber.subSequence(7, 11));

		confirmButton = (Button) findViewById(R.id.cqwifi_dynamic_phone_next_btn);
		confirmButton.setOnClickListener(new NextClickListener(this));

		TitleView titleView = (TitleView) findViewById(R.id.cqwifi_title_view);
		titleView.setTilte("手机号登录");
	}

}
