/*
 * Click handler that opens UserRegisterCodeActivity from the confirm screen, passing the
 * activity's QQ-login flag and phone number as intent extras; the confirm screen itself is not
 * finished.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class GoToRegisterCodeListener implements OnClickListener {
	final UserRegisterConfirmActivity activity;

	GoToRegisterCodeListener(UserRegisterConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,
				UserRegisterCodeActivity.class);
		intent.putExtra("isQQLogin", activity.isQQLogin);
		intent.putExtra("PhoneNumber", activity.phoneNumber);
		activity.startActivity(intent);

	}
}
