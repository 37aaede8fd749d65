/*
 * Last registration screen. One button opens the profile editor, and the other finishes every
 * activity in ActivityStack.activities, which the registration screens join in onCreate, and then
 * this one.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.utils.ActivityStack;

public class UserRegisterFinishedActivity extends Activity implements View.OnClickListener{

	private Button modifyInfoButton, finishButton;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.user_finished_modifyinfo_btn:
				//个人信息
				startActivity(new Intent(this,UserInfoModifyActivityNew.class));
				break;
			case R.id.user_finished_btn:
				//完成
				for(int i=0;i<ActivityStack.activities.size();i++) {
					ActivityStack.activities.get(i).finish();
				}
				this.finish();
				break;
		}


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_finished);
		// Added so the finish loop covers this screen as well; onDestroy removes it.
		ActivityStack.activities.add(this);
		modifyInfoButton = (Button) findViewById(R.id.user_finished_modifyinfo_btn);
		finishButton = (Button) findViewById(R.id.user_finished_btn);

		modifyInfoButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		LocalPageCountUtil.sendLocalPage(this, "A1", LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "完成注册"));
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
