/*
 * Click handler that starts UserInfoModifyActivityNew from UserInfoActivityNew; the clicked view
 * is not read.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.Intent;
import android.view.View;

final class UserInfoModifyClickListener implements View.OnClickListener {

    final UserInfoActivityNew activity;

    UserInfoModifyClickListener(UserInfoActivityNew activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	Intent i = new Intent(activity, UserInfoModifyActivityNew.class);
	activity.startActivity(i);
    }

}
