/*
 * Applies the sign-in summary to UserInfoActivityNew. For a non-null SignInfoBean it stores the
 * attendance days in defaultCount and today's flag in visible, renders the continuous-sign string
 * with that count and broadcasts the sign-success action. Cancel, error, start and a null bean do
 * nothing.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.text.Html;

import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

final class UserInfoSignInfoListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserInfoActivityNew activity;

    UserInfoSignInfoListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void OnCancel() {
    }

    @Override
    public final void OnError(String arg0) {
    }

    @Override
    public final void OnPaserComplete(Object o) {
	SignInfoBean signInfo = (SignInfoBean) o;
	if (null != signInfo) {
	    activity.defaultCount = signInfo.getAttDays();
	    activity.visible = signInfo.isAttToday();
	    activity.infoText.setText(Html.fromHtml(activity.getString(R.string.sign_continuous_sign,
		    UserInfoActivityNew.htmlText(activity.defaultCount))));
	    activity.sendBroadcast(new Intent("com.cmcc.cqcity.busmatser.wicity_sign_success"));
	}

    }

    @Override
    public final void OnStart() {
    }

}
