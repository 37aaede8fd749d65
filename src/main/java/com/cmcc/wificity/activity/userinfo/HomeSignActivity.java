/*
 * Shows a sign-in result screen built from the launching Intent's extras. onCreate reads the
 * strings, picks the prize text and fills the views. onClick closes the screen, or from the detail
 * button opens a follow-up screen chosen by the boolean fields and then finishes.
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

public class HomeSignActivity extends Activity implements View.OnClickListener {
	private ImageView signIcon;
	private TextView titleText, subText, prizeText;
	private ImageView backButton;
	private Button closeButton, detailButton;
	private String signContent;
	/**
	 * Set in onCreate from the SIGN_DETAIL extra. When it is true and neither chance flag holds,
	 * the detail button only closes the screen instead of opening the calendar.
	 */
	private boolean signDetailMode = false;
	private boolean hasQqjChance= false;
	private boolean hasNzjChance= false;
	private boolean hasActChance= false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_sign_back:
			 finish();
			break;
		case R.id.sign_close_bt:
			finish();
			break;
		// Checks run in order: the Qqj flag wins over the Nzj flag, which wins over the calendar.
		// Each flag branch passes its own fixed mktId to the same detail screen.
		case R.id.sign_result_detail_bt:
			if (hasQqjChance) {
				Intent intent = new Intent(this , GetPrizeDetailActivity.class);
				intent.putExtra("mktId","MKT00000000000000003");
				startActivity(intent);
			} else if (hasNzjChance) {
				Intent intent = new Intent(this , GetPrizeDetailActivity.class);
				intent.putExtra("mktId","MKT00000000000000002");
				startActivity(intent);
			} else if (!signDetailMode) {
				startActivity(new Intent(this, SignCalendarActivity.class));
			}
			// Runs after every branch, so a tap on the detail button closes this screen whether or
			// not another screen was started.
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_sign);
		signIcon = (ImageView)findViewById(R.id.sign_result_icon);
		titleText = (TextView)findViewById(R.id.sign_result_title);
		subText = (TextView)findViewById(R.id.sign_result_sub_title);
		subText.setVisibility(View.GONE);
		prizeText = (TextView)findViewById(R.id.sign_result_prize_detail);
		detailButton = (Button)findViewById(R.id.sign_result_detail_bt);
		detailButton.setOnClickListener(this);
		closeButton = (Button)findViewById(R.id.sign_close_bt);
		closeButton.setOnClickListener(this);
		backButton = (ImageView)findViewById(R.id.im_sign_back);
		backButton.setOnClickListener(this);
        Intent intent = getIntent();
        String haveQqj = intent.getStringExtra("haveQqj");
        String haveNzj = intent.getStringExtra("haveNzj");
        String hasAct = intent.getStringExtra("hasAct");
        String tipstr = intent.getStringExtra("tip");
        String tipGet = intent.getStringExtra("tipGet");
        signContent = intent.getStringExtra("Sign_content");
        
        // Because of hasExtra with a default of false, a missing extra and an explicit false both
        // leave detail mode off.
        if (getIntent().hasExtra("SIGN_DETAIL") && getIntent().getBooleanExtra("SIGN_DETAIL", false)) {
        	signDetailMode = true;
        }
        
        String tip;
		// Any of the three flags equal to "1", checked in this order, gives the same text: tip and
		// tipGet joined by a newline, e.g. "A" and "B" give "A\nB". If none equals "1", a fixed
		// lottery message is used.
		if (haveQqj.equals("1")) {
			tip = tipstr + "\n" + tipGet;
		} else if(haveNzj.equals("1")){
			tip = tipstr + "\n" + tipGet;
		} else {
			if(hasAct.equals("1")){
				tip = tipstr + "\n" + tipGet;
			} else {
				tip = "本次签到获得抽奖机会，请进入“个人中心-在线抽奖”抽奖！";
			}
		}
        titleText.setText(signContent);
		prizeText.setText(tip);
		// The button label is the same whichever text was chosen above.
		detailButton.setText("签到详情");
	}
	

	
}
