/*
 * First step of phone login. It takes a phone number, prefilled from saved preferences, and checks
 * it with isPhoneNOValid. It then opens DynamicPhoneSendCodeActivity with the trimmed number as
 * the PhoneNumber extra and request code 101. The clear icon empties the field. Its first
 * visibility follows whether the prefill left any text, and PhoneTextWatcher and
 * PhoneFocusListener, both built on this activity, are attached after that. onActivityResult
 * receives the result of that step but does nothing with it.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cylalix.wicity.core.StringUtil;

/**
 * 动态登录首页
 * 
 */
public class DynamicPhoneActivity extends Activity implements OnClickListener {
	/**
	 * 输入的手机号码
	 */
	EditText phoneEditText;
	/**
	 * 输入框的图片清除
	 */
	ImageView clearImageView;
	/**
	 * 点击下一步
	 */
	private Button nextButton;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The clear icon and the next button both report here, and they are told apart by view id.
		switch (v.getId()) {
		case R.id.cqwifi_login_clearphone:
			phoneEditText.setText("");
			break;

		case R.id.cqwifi_dynamic_phone_next_btn:
			boolean isEnableSend = true;

			// 验证输入的手机号码
			if (phoneEditText.getText() == null
					|| phoneEditText.getText().toString().trim().equals("")
					|| !StringUtil.isPhoneNOValid(phoneEditText.getText().toString().trim())) {
				NewToast.makeToast(getApplicationContext(), "请输入您的手机号码",
						3000).show();
				isEnableSend = false;
			}

			if (isEnableSend) {
				Intent intent = new Intent();
				intent.putExtra("PhoneNumber", phoneEditText.getText()
						.toString().trim());
				intent.setClass(DynamicPhoneActivity.this,
						DynamicPhoneSendCodeActivity.class);
				// Request code 101 returns to onActivityResult, which is empty.
				startActivityForResult(intent, 101);
			}

			break;
		default:
			break;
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
		// The activity joins login_activityList like the other login screens.
		WicityApplication.login_activityList.add(this);
		setContentView(R.layout.cqwifi_dynamic_phone);

		// 初始化标题
		initTitle();

		// 初始化数据
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		this.phoneEditText = (EditText) findViewById(R.id.cqwifi_dynamic_phone_phone_et);

		// The prefill order is as follows. A saved "phone" wins. Otherwise "useraccount" is used
		// only if it passes isPhoneNOValid. Otherwise the field is left empty. For example, an
		// empty phone and a useraccount that is not a phone number give an empty field.
		String phone = PreferenceUtils.getInstance().getSettingStr("phone", "");
		String useraccount = PreferenceUtils.getInstance().getSettingStr(
				"useraccount", "");

		if (!"".equals(phone)) {
			phoneEditText.setText(phone);
		} else if (!"".equals(useraccount)) {
			if (StringUtil.isPhoneNOValid(useraccount)) {
				phoneEditText.setText(useraccount);
			} else {
				phoneEditText.setText("");
			}
		} else {
			phoneEditText.setText("");
		}

		clearImageView = (ImageView) findViewById(R.id.cqwifi_login_clearphone);
		clearImageView.setOnClickListener(this);
		// The icon starts invisible and is set again below once the prefilled text is known.
		clearImageView.setVisibility(View.INVISIBLE);

		nextButton = (Button) findViewById(R.id.cqwifi_dynamic_phone_next_btn);
		nextButton.setOnClickListener(this);

		// The icon is visible only when the prefill put some text in the field.
		if (phoneEditText.getText() != null
				&& !"".equals(phoneEditText.getText().toString())) {
			clearImageView.setVisibility(View.VISIBLE);
		} else {
			clearImageView.setVisibility(View.INVISIBLE);
		}

		// The watcher is added after the setText calls above, so it receives none of the prefill
		// changes.
		phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
		
		phoneEditText.setOnFocusChangeListener(new PhoneFocusListener(this));

	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		TitleView titleView = (TitleView) findViewById(R.id.cqwifi_title_view);
		titleView.setTilte("手机号登录");
	}

}
