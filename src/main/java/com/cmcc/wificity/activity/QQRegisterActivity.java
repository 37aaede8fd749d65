/*
 * Offers two paths: opening WicityRegisterActivity with the isQQ extra set to true, or opening
 * CqcValitionBindLoginActivity to sign in with an existing account. The newest instance is kept in
 * the static mActivity. The activity also joins login_activityList and ActivityStack.activityList,
 * so other screens can finish it in bulk, and it records a local page-count event when created.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.ActivityStack;

public class QQRegisterActivity extends Activity implements View.OnClickListener {

	private TextView qqNameView;
	private Button registerWicityButton;
	private Button bindLoginButton;
	String qqNickname = "";
	String qqAccessToken = "";
	
	/**
	 * Set to the newest instance in onCreate and returned by getmActivity.
	 */
	public static QQRegisterActivity mActivity;
	
	
	public static QQRegisterActivity getmActivity() {
		return mActivity;
	}
	
	public TextView getQq_name() {
		return qqNameView;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_qqregister_account);
		TitleView titleView = (TitleView) findViewById(R.id.main_title);
		titleView.setTilte("补充资料");
		qqNameView = (TextView) findViewById(R.id.qq_name);
		registerWicityButton = (Button) findViewById(R.id.register_wicity);
		bindLoginButton = (Button) findViewById(R.id.bind_wicity_login);
		
		qqNameView.setOnClickListener(this);
		registerWicityButton.setOnClickListener(this);
		bindLoginButton.setOnClickListener(this);
		titleView.setOnBackLisener(new QuitLoginClickListener(this));
		WicityApplication.login_activityList.add(this);
		// onDestroy removes the activity from ActivityStack.activityList again.
		ActivityStack.activityList.add(this);
		mActivity = this;
		/* 本地统计 */
		LocalPageCountUtil.sendLocalPage(QQRegisterActivity.this,
				"A1",
				LocalPageCountUtil.getUrlData(getClass().getName(),"","补充资料"));		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_wicity: // 注册重庆城
			Intent intent = new Intent(QQRegisterActivity.this, WicityRegisterActivity.class);
			// Extra isQQ is set to true for WicityRegisterActivity to read.
			intent.putExtra("isQQ", true);
			startActivity(intent);
			break;

		case R.id.bind_wicity_login: // 绑定重庆城登录
			Intent intent2 = new Intent(QQRegisterActivity.this,CqcValitionBindLoginActivity.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Result 1101 is set before super.onBackPressed() finishes the activity, so the caller
		// receives it. The activity also removes itself from login_activityList so later bulk
		// finishes skip it.
		setResult(1101);
		super.onBackPressed();
		WicityApplication.login_activityList.remove(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activityList.remove(this);
		super.onDestroy();
	}

}
