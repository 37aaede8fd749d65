/*
 * Shows the result of a single draw, taken from a MyJoinBean passed as the "MYJOINBEAN"
 * serializable extra. The hit flag picks a win or miss headline, and the detail line uses braces
 * to mark text shown in red. Back and close both finish the screen.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.activity.userinfo.bean.MyJoinBean;

public class PrizeNoChanceActivity extends Activity implements View.OnClickListener{
	private Button backButton;
	private ImageView closeButton;
	private TextView detailText;
	private TextView resultText;
	private ImageView prizeIcon;
	private MyJoinBean myJoinBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liucheng_prize_notice_activity);
		Intent intent = getIntent();
		// The extra must be present: myJoinBean and its join detail are dereferenced below without
		// null checks.
		myJoinBean=(MyJoinBean) intent.getSerializableExtra("MYJOINBEAN");
		prizeIcon = (ImageView)findViewById(R.id.liucheng_prize_notice_icon);
		resultText = (TextView)findViewById(R.id.liucheng_prize_notice_title);
		detailText = (TextView)findViewById(R.id.liucheng_prize_notice_detail);
		backButton = (Button)findViewById(R.id.cloudwifi_title_back);
		backButton.setOnClickListener(this);
		closeButton = (ImageView)findViewById(R.id.liucheng_prize_notice_close);
		closeButton.setOnClickListener(this);
		// Flags below 2 count as a win and get the share icon. Flags of 2 and above show the miss
		// headline and keep the layout's default icon.
		if(myJoinBean.getLtyHitFlag()<2){
			prizeIcon.setImageResource(R.drawable.liucheng_sharehb);
			resultText.setText("手气真棒，您中奖啦！");
		}else{
			resultText.setText("SORRY,本次没有抽中");
		}
		String  prizeDetail=myJoinBean.getLtyJoinDetail();
		// Braces become red font tags before HTML parsing, so "won {10} coins" renders "10" in
		// red. An unmatched brace leaves a lone opening or closing tag.
		prizeDetail=prizeDetail.replace("{", "<font color=\"#ff0000\">");
		prizeDetail=prizeDetail.replace("}", "</font>");
		detailText.setText(Html.fromHtml(prizeDetail));
	}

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
