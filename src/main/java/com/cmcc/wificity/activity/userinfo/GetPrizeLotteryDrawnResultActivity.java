package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cmcc.wificity.activity.userinfo.bean.MyJoinBean;

/** Shows a draw's result: with chances left the screen that offers another draw, else the plain result. */
public class GetPrizeLotteryDrawnResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyJoinBean bean = (MyJoinBean) getIntent().getSerializableExtra("MYJOINBEAN");
		Intent intent = new Intent(this, bean.getLtyLeftCnt() > 0 ? PrizeHaveChanceActivity.class : PrizeNoChanceActivity.class);
		intent.putExtra("MYJOINBEAN", bean);
		startActivity(intent);
		finish();
	}
}
