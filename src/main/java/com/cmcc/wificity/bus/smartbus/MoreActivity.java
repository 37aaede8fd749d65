/*
 * Menu screen whose three rows open the settings, about-us and user-advice screens. The view with
 * id right_btn is hidden, and the left_btn image gets a FinishClickListener bound to this
 * activity.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcc.wificity.activity.settings.NewSettingActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusAboutUsActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusUserAdviceActivity;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

/**
 * 更多设置
 * 
 */
public class MoreActivity extends BaseFragmentActivity implements View.OnClickListener {

	/** 设置、关于、建议 */
	private RelativeLayout settingsRow, aboutRow, adviceRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);

		findViewById(R.id.right_btn).setVisibility(View.GONE);
		ImageView finishButton = (ImageView) findViewById(R.id.left_btn);
		finishButton.setOnClickListener(new FinishClickListener(this));
		// 用户设置、关于我们、意见建议模块
		settingsRow = (RelativeLayout) findViewById(R.id.settings_row);
		aboutRow = (RelativeLayout) findViewById(R.id.about_row);
		adviceRow = (RelativeLayout) findViewById(R.id.advice_row);
		// All three rows share this activity as click listener, and onClick tells them apart by
		// view id.
		settingsRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		adviceRow.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each row starts its target through ProxyActivity.getRemoteActivity rather than this
		// activity's own startActivity. Clicks on any other id fall through to default and do
		// nothing.
		switch (v.getId()) {
		// 设置
		case R.id.settings_row:
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(getActivity(), NewSettingActivity.class);
			ProxyActivity.getRemoteActivity(getActivity()).startActivity(settingsIntent);
			break;
		// 关于我们
		case R.id.about_row:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(getActivity(), SmartBusAboutUsActivity.class);
			ProxyActivity.getRemoteActivity(getActivity()).startActivity(aboutIntent);
			break;
		// 意见建议
		case R.id.advice_row:
			Intent adviceIntent = new Intent();
			adviceIntent.setClass(getActivity(), SmartBusUserAdviceActivity.class);
			ProxyActivity.getRemoteActivity(getActivity()).startActivity(adviceIntent);
			break;

		default:
			break;
		}
	}

}
