/*
 * Click listener that hands every click to the activity's checkNickname.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

final class UpdateNicknameClickListener implements View.OnClickListener {

    final UpdateNicknameActivity activity;

    UpdateNicknameClickListener(UpdateNicknameActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	activity.checkNickname();
    }

}
