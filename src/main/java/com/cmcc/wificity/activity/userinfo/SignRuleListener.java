/*
 * Applies the answer to a sign-in request on UserSignActivity, where result[0] is the return code
 * and result[1] the text for the status view. Every path closes the progress dialog. Only code
 * "000000" marks today as attended, bumps the day count and broadcasts success; every other
 * outcome re-enables the sign button so the user can try again.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;
import android.text.Html;

import com.cmcc.wificity.R;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;
import com.cmcc.wificity.utils.ActivityStack;

/** Shows the answer {retCode, message} to the sign-in screen's award.compNoti; the button comes back when it failed. */
final class SignRuleListener extends AbstractWebLoadManager.OnWebLoadAdapter<String[]> {
	final UserSignActivity owner;

	SignRuleListener(UserSignActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		owner.showProgressDialog();
	}

	@Override
	public void OnError(String error) {
		owner.dismissProgressDialog();
		owner.signStatusView.setText("签到失败，请重新签到！");
		owner.enableSignButton();
	}

	@Override
	public void OnPaserComplete(String[] result) {
		owner.dismissProgressDialog();
		// A null or short array goes through OnError, which closes the dialog a second time and
		// shows the generic failure text.
		if (result == null || result.length < 2) {
			OnError(null);
		} else if ("000000".equals(result[0])) {
			owner.attendedToday = true;
			// The new count is whatever ActivityStack.updateSignDays returns for the old string.
			owner.attDays = String.valueOf(ActivityStack.updateSignDays(owner.attDays));
			owner.attDaysView.setText(Html.fromHtml(owner.getString(R.string.user_sign_count, NumberUtils.htmlText(owner.attDays))));
			owner.signStatusView.setText(result[1]);
			owner.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success"));
		} else {
			owner.signStatusView.setText(result[1]);
			owner.enableSignButton();
		}
	}
}
