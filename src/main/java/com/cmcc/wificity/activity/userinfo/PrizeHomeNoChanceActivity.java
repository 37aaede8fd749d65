/*
 * Notice screen telling the user their draw chances are used up and that continued sign-ins earn
 * more; it shows fixed text and closes from either the back or the close button.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PrizeHomeNoChanceActivity extends Activity implements View.OnClickListener{
	private Button backButton;
	private ImageView closeButton;
	private TextView messageText;
	private TextView titleText;
	private ImageView prizeIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liucheng_prize_notice_activity);
		prizeIcon = (ImageView)findViewById(R.id.liucheng_prize_notice_icon);
		titleText = (TextView)findViewById(R.id.liucheng_prize_notice_title);
		messageText = (TextView)findViewById(R.id.liucheng_prize_notice_detail);
		backButton = (Button)findViewById(R.id.cloudwifi_title_back);
		backButton.setOnClickListener(this);
		// The text is set here; the icon keeps whatever the shared layout defines.
		titleText.setText("对不起，您的抽奖机会已用完！");
		messageText.setText("坚持签到将获取抽奖机会。");
		closeButton = (ImageView)findViewById(R.id.liucheng_prize_notice_close);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Both buttons only finish the activity, returning to the screen that started it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cloudwifi_title_back:
			finish();
			break;
		case R.id.liucheng_prize_notice_close:
			finish();
			break;
		}
	}
}
