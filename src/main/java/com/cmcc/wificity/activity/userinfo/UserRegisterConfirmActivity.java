/*
 * First step of phone registration. It shows the phone number from the intent in 3-4-4 groups,
 * with a button that moves on to requesting a verification code. The static helpers give the
 * listener objects bound to this activity a way to show a toast and to show or dismiss the
 * progress dialog. The activity stays in ActivityStack.activities while alive so the finished
 * screen can close it.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.ActivityStack;

public class UserRegisterConfirmActivity extends Activity{
	private TextView phoneTextView;
	private TextView hintView;
	String phoneNumber="";
	private Button sendCodeButton;
	ProgressDialog progressDialog;
	boolean isQQLogin = false;

	static void showProgressDialog(UserRegisterConfirmActivity activity) {
		// Opens a new dialog on each call and overwrites the field, so dismissProgressDialog
		// reaches only the most recent one.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.progress_loading));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

	static void showToast(UserRegisterConfirmActivity activity, String message) {
		NewToast.makeToast(activity.getApplicationContext(), message, 3000).show();
	}

	static void dismissProgressDialog(UserRegisterConfirmActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WicityApplication.login_activityList.add(this);
		ActivityStack.activities.add(this);
		setContentView(R.layout.user_register_confirm);

		phoneNumber = getIntent().getStringExtra("PhoneNumber");

		isQQLogin = getIntent().getBooleanExtra("isQQLogin",false);

		hintView = (TextView)findViewById(R.id.user_register_hit);
		hintView.setText("我们将发送验证码短信到这个号码：");

		phoneTextView = (TextView)findViewById(R.id.user_register_phone_number);
		// Needs at least 11 characters: "13812345678" shows as "138 1234 5678", and a shorter
		// string makes subSequence throw.
		phoneTextView.setText(phoneNumber.subSequence(0, 3)+" "+phoneNumber.subSequence(3,7)+" "+phoneNumber.subSequence(7, 11));

		sendCodeButton = (Button) findViewById(R.id.btn_register_send_code);
		sendCodeButton.setText("发送验证码短信");
		// The button's behavior lives in GoToRegisterCodeListener, which gets this activity to
		// work with.
		sendCodeButton.setOnClickListener(new GoToRegisterCodeListener(this));

		TitleView titleView = (TitleView) findViewById(R.id.TitleViewID);
		titleView.setTilte("确认手机号");

		LocalPageCountUtil.sendLocalPage(this, "A1", LocalPageCountUtil.getUrlData(this.getClass().getName(), "", "确认手机号"));
	}

	@Override
	protected void onDestroy() {
		// Undoes the add in onCreate so the finished screen's loop skips this activity once it is
		// destroyed.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	private AbstractWebLoadManager.OnWebLoadListener<CollectionResp> collectionListener=new RegisterCodeLoadListener(this);
}
