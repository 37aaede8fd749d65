/*
 * Handles the sign-in request's String[] reply behind the loading dialog. A null reply or one with
 * fewer than two elements gives a retry toast. A first element of "000000" sets visible, shows the
 * continuous-sign text, requests sign status with the second element and broadcasts sign success;
 * otherwise a non-null second element is shown as a toast. An error shows its text.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;

final class UserInfoSignListener implements AbstractWebLoadManager.OnWebLoadListener<String[]> {

    final UserInfoActivityNew activity;

    UserInfoSignListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
	activity.dismissLoadingDialog();
    }

    @Override
    public final void OnError(String arg0) {
	activity.dismissLoadingDialog();
	NewToast.makeToast(activity.getApplicationContext(), arg0, 3000).show();
    }

    @Override
    public final void OnPaserComplete(String[] response) {
	activity.dismissLoadingDialog();
	if (response == null || response.length < 2) {
		NewToast.makeText(activity, "签到失败，请重新签到！",
				  Toast.LENGTH_SHORT).show();
		return;
	} else {
	    if (response[0] != null && "000000".equals(response[0])) {
		// The shown count is one more than ActivityStack.countOf(defaultCount); defaultCount
		// itself is left unchanged here.
		int count = ActivityStack.countOf(activity.defaultCount) + 1;
		activity.visible = true;
			activity.infoText.setText(Html.fromHtml(activity.getString(R.string.sign_continuous_sign,
				UserInfoActivityNew.htmlText(String.valueOf(count)))));
		activity.requestSignStatus(response[1]);
		activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success"));
	    } else if (response[1] != null) {
		NewToast.makeToast(activity.getApplicationContext(), response[1], 3000).show();
	    }
	}
    }

    @Override
    public final void OnStart() {
	activity.showLoadingDialog();
    }

}
