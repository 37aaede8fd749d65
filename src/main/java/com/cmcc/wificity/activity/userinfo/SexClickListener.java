/*
 * Handles a choice in the gender dialog: the option text is shown in genderView, and gender stores
 * the one-based index as a string, so the first entry gives "1" and the second "2".
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class SexClickListener implements android.content.DialogInterface.OnClickListener {

    final UserInfoModifyActivityNew activity;

    SexClickListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.genderView.setText(activity.genderOptions[which]);
        activity.gender = String.valueOf(which + 1);
        dialog.dismiss();
    }
}
