/*
 * Loads the sign-in screen's state while the progress dialog is shown. A returned bean sets the
 * owner's attDays and attendedToday, renders the count, reveals the sign button and chooses
 * between the signed state and the signable state.
 */
package com.cmcc.wificity.activity.userinfo;

import android.text.Html;
import android.view.View;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.NumberUtils;

/** Shows the sign-in screen's day count and button state from award.queryAttInfo, then loads the rule text. */
final class UserSignInfoListener extends AbstractWebLoadManager.OnWebLoadAdapter<SignInfoBean> {
	final UserSignActivity owner;

	UserSignInfoListener(UserSignActivity activity) {
		this.owner = activity;
	}

	@Override
	public void OnStart() {
		owner.showProgressDialog();
	}

	@Override
	public void OnError(String error) {
		owner.dismissProgressDialog();
	}

	@Override
	public void OnPaserComplete(SignInfoBean bean) {
		owner.dismissProgressDialog();
		// A null bean leaves the screen as it was but still loads the news below. Only OnError
		// skips loadNews.
		if (bean != null) {
			owner.attDays = bean.getAttDays();
			owner.attendedToday = bean.isAttToday();
			owner.attDaysView.setText(Html.fromHtml(owner.getString(R.string.user_sign_count, NumberUtils.htmlText(owner.attDays))));
			owner.signButton.setVisibility(View.VISIBLE);
			if (owner.attendedToday)
				owner.showSignedState();
			else
				owner.enableSignButton();
		}
		owner.loadNews();
	}
}
