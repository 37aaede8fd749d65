/*
 * Shows a fixed lottery-chance message after a sign-in, reusing the sign-result views with new
 * labels. onClick routes taps by view id: the lottery button opens the online lottery and then
 * closes this screen, while the later button and the close icon only close it.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;

public class HomeSignBuQianActivity extends Activity implements View.OnClickListener {
	private ImageView signIcon;
	private TextView messageText;
	private TextView subText;
	private Button enterLotteryButton;
	private Button laterButton;
	private ImageView closeButton;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The later button carries this id, so tapping it closes the screen without opening
		// anything.
		case R.id.sign_close_bt:
			 finish();
			 break;
		case R.id.sign_result_detail_bt:
			startActivity(new Intent(this, OnLinePrizeActivity.class));
			// falls through: leave this screen after opening the lottery
		case R.id.im_sign_back:
			finish();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buqian_sign);
		signIcon = (ImageView)findViewById(R.id.sign_result_icon);
		messageText = (TextView)findViewById(R.id.sign_result_title);
		subText = (TextView)findViewById(R.id.sign_result_sub_title);
		// With the sub-title hidden, the title text alone carries the message set at the end of
		// onCreate.
		subText.setVisibility(View.GONE);
		enterLotteryButton = (Button)findViewById(R.id.sign_result_detail_bt);
		enterLotteryButton.setVisibility(View.VISIBLE);
		enterLotteryButton.setText("进入抽奖");
		enterLotteryButton.setOnClickListener(this);
		laterButton = (Button)findViewById(R.id.sign_close_bt);
		laterButton.setText("稍后");
		laterButton.setOnClickListener(this);
		closeButton = (ImageView)findViewById(R.id.im_sign_back);
		closeButton.setOnClickListener(this);
		messageText.setText("恭喜您！本次签到获得一次抽奖机会，请进入“个人中心-在线抽奖”抽奖！");
		
	}
	
}
