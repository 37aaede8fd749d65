/*
 * Shows a rules menu whose three text entries open the level rules, the task rules or the
 * ChongqinMenActivity screen. onCreate hides the window title, sets the heading and wires all
 * three entries to this activity's onClick.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.ChongqinMenActivity;

import org.elderen.client.StringUtil;

public class JilitixiActivity extends Activity implements View.OnClickListener {

	private TextView titleTextView,taskRuleView,ruleLevelView,chongqinEntry;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so it is the first call here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifengjili);
        titleTextView= (TextView) findViewById(R.id.title_txt);
			titleTextView.setText(StringUtil.ToDBC(getString(R.string.jifeng)));
		ruleLevelView = (TextView) findViewById(R.id.tv_rule_level);
		ruleLevelView.setOnClickListener(this);
		
		taskRuleView = (TextView) findViewById(R.id.tv_task_rule);
		taskRuleView.setOnClickListener(this);
		
		chongqinEntry = (TextView) findViewById(R.id.tv_chongqing_entry);
		chongqinEntry.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	// Each case only picks the target screen; the single startActivity after the switch launches
	// it.
	Intent intent = null;
		switch (v.getId()) {

		case R.id.tv_rule_level:
			intent = new Intent(JilitixiActivity.this,DengjiguizeActivity.class);
			break;

		case R.id.tv_task_rule:
			intent = new Intent(JilitixiActivity.this,RenwuguizeActivity.class);
			break;

		case R.id.tv_chongqing_entry:
			intent = new Intent(JilitixiActivity.this,ChongqinMenActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);	
	}
}
