/*
 * Starts unbinding from UserInfoActivityNew. When the "is_qq_login" setting is true, it first asks
 * for confirmation and routes OK through UserInfoUnbindConfirmListener; otherwise it calls
 * removeBind at once. Cancel in the dialog does nothing.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.AlertDialog;
import android.view.View;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

final class UserInfoUnbindClickListener implements View.OnClickListener {

    final UserInfoActivityNew activity;

    UserInfoUnbindClickListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
	if (PreferenceUtils.getInstance().getSettingBool("is_qq_login", false)) {
	    new AlertDialog.Builder(activity)
		    .setTitle("确定解绑?")
		    .setPositiveButton(R.string.cmcc_wicity_ok,
				       new UserInfoUnbindConfirmListener(this))
		    .setNegativeButton(R.string.cmcc_wicity_cancel, null).create().show();
	} else {
	    activity.removeBind();
	}
    }

}
