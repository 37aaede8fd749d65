/*
 * Shows which QQ account the logged-in user has bound and lets them unbind it. onCreate reads the
 * third-party uid from the application's user info. The button opens a confirm dialog whose OK
 * button calls removeBind on a live UserInfoActivityNew and then closes this screen.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.login.loginbean.WicityerUserInfo;
import com.cmcc.wificity.utils.ActivityStack;

/** The personal centre's bound accounts; unbinding QQ goes back through the centre's removeBind. */
public class UserInfoBindListNewActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_bind_list_new);
		WicityerUserInfo info = WicityApplication.getWicityInstance().getUserInfo();
		// Missing user info counts the same as no binding.
		String thirdUid = info == null ? "" : info.getThirdUid();
		TextView accountText = (TextView) findViewById(R.id.bind_list_qq_text);
		Button unbindButton = (Button) findViewById(R.id.bind_list_unbind_button);
		if (TextUtils.isEmpty(thirdUid)) {
			accountText.setText(R.string.usercentre_no_bind);
			// Without a binding the button is disabled, so the confirm dialog cannot open.
			unbindButton.setEnabled(false);
		} else {
			accountText.setText("QQ: " + thirdUid);
		}
		unbindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this).setTitle(R.string.usercentre_unbind_confirm).setPositiveButton(R.string.cmcc_wicity_ok, this)
				.setNegativeButton(R.string.cmcc_wicity_cancel, null).create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Walking from the end picks the most recently registered UserInfoActivityNew, and the
		// break keeps removeBind to a single call. If none is registered, nothing is unbound.
		for (int i = ActivityStack.activityRegistry.size() - 1; i >= 0; i--) {
			if (ActivityStack.activityRegistry.get(i) instanceof UserInfoActivityNew) {
				((UserInfoActivityNew) ActivityStack.activityRegistry.get(i)).removeBind();
				break;
			}
		}
		// The screen closes whether or not a centre activity was found.
		finish();
	}
}
