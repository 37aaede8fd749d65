/*
 * Handles the reply to a sign-in request, which arrives as a String array of a return code
 * followed by a value or a message. The progress dialog opens at start and closes on every
 * outcome. Error messages appear as a 3-second toast.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;
import android.widget.Toast;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

final class SignInListener implements AbstractWebLoadManager.OnWebLoadListener<String[]> {
	final SignCalendarActivity owner;

	SignInListener(SignCalendarActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void OnStart() {
		SignCalendarActivity.showProgressDialog(this.owner);
	}

	@Override
	public final void OnCancel() {
		SignCalendarActivity.dismissProgressDialog(this.owner);
	}

	@Override
	public final void OnError(String message) {
		SignCalendarActivity.dismissProgressDialog(this.owner);
		NewToast.makeToast(this.owner.getApplicationContext(), message, 3000).show();
	}

	@Override
	public final void OnPaserComplete(String[] success) {
		SignCalendarActivity.dismissProgressDialog(this.owner);
		// With fewer than two entries the code and the value cannot both be read, so a generic
		// failure toast is shown instead.
		if(null != success && success.length >= 2){
			if (success[0] != null && "000000".equals(success[0])) {
			    String value = success[1];
			    // On success the returned value refreshes the sign state, then a broadcast tells
			    // other components that sign-in succeeded.
			    SignCalendarActivity.querySignState(this.owner,value);
			    Intent localIntent1 = new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success");
			    this.owner.sendBroadcast(localIntent1);
			} else{
			    // On any other code the second entry is the message to show, skipped when it is
			    // null.
			    if (success[1] != null) {
			    	NewToast.makeToast(this.owner.getApplicationContext(), success[1], 3000).show();
			    }
			}
		}else{
			NewToast.makeText(this.owner, "签到失败，请重新签到！", Toast.LENGTH_SHORT).show();
		}
	}
}
