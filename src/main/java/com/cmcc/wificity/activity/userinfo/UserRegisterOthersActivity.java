/*
 * Offers three other ways to register from one screen: a web page, mail registration, or a
 * registration text message. onCreate adds the activity to the shared ActivityStack list, routes
 * all three views to onClick, and reports a page visit. onDestroy removes it from that list again.
 * The web and SMS routes start their next screen and then finish every activity in ActivityStack,
 * this one included. The mail route leaves the stack untouched, so the user can come back here.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.BrowserWapActivity;
import com.cmcc.wificity.activity.WicityMailRegisterActivity;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.ActivityStack;

import java.util.ArrayList;

/** 其它方式注册*/
public class UserRegisterOthersActivity extends Activity implements View.OnClickListener {

	/**
	 * Its displayed text is also what onClick sends as the StartWidgetUUID extra, so editing this
	 * label in the layout changes that value.
	 */
	private TextView webRegisterView;
	private TextView mailRegisterView;
	private Button smsRegisterButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_others);
		// Registered so that the web and SMS routes can finish this screen together with the other
		// registration screens.
		ActivityStack.activities.add(this);
		TitleView m_tv = (TitleView) findViewById(R.id.title_view);
		m_tv.setTilte("其他方式注册");
		webRegisterView = (TextView) this.findViewById(R.id.web_register);
		mailRegisterView = (TextView) this.findViewById(R.id.mail_register);
		smsRegisterButton = (Button) this.findViewById(R.id.sms_register_btn);
		webRegisterView.setOnClickListener(this);
		mailRegisterView.setOnClickListener(this);
		smsRegisterButton.setOnClickListener(this);
		LocalPageCountUtil.sendLocalPage(this, "A1",
				LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "其他方式注册"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_register:
			LocalPageCountUtil.sendLocalPage(UserRegisterOthersActivity.this, "A1",
					LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "官网注册"));
			Intent webregister = new Intent(this, BrowserWapActivity.class);
			webregister.putExtra("StartWidgetUUID", webRegisterView.getText().toString());
			webregister.putExtra("TITLE", "重庆城");
			startActivity(webregister);
			// Runs after the browser screen is started. finish only schedules destruction, so
			// onDestroy does not shrink the list while this loop is still indexing it.
			for (int i = 0; i < ActivityStack.activities.size(); i++) {
				ActivityStack.activities.get(i).finish();
			}
			break;
		case R.id.mail_register:
			Intent mailRegister = new Intent(this, WicityMailRegisterActivity.class);
			startActivity(mailRegister);
			break;
		case R.id.sms_register_btn:
			//发短信 注册
			SmsManager manager = SmsManager.getDefault(); 
			String msg = "023";
			// The three-character text fits in a single part, so the loop below sends exactly one
			// message.
			ArrayList<String> divide = manager.divideMessage(msg);  //因为一条短信有字数限制，因此要将长短信拆分
			for(String text : divide){  
				// No sent or delivery intents are given, so a failed send is never reported and
				// the flow moves on to the login screen anyway.
				manager.sendTextMessage("10086", null, text, null, null);  
			}
			LocalPageCountUtil.sendLocalPage(UserRegisterOthersActivity.this, "A1", 
					LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "短信注册"));
			Intent smsRegister = new Intent(this,WicityValidationLoginActivity.class);
			startActivity(smsRegister);
			for (int i = 0; i < ActivityStack.activities.size(); i++) {
				ActivityStack.activities.get(i).finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
