/*
 * Handles a choice in the blood-type list dialog: the selected entry of bloodTypeOptions becomes
 * both the visible text of bloodView and the stored bloodTypeValue, and then the dialog closes.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class BloodTypeClickListener implements android.content.DialogInterface.OnClickListener {

    final UserInfoModifyActivityNew activity;

    BloodTypeClickListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.bloodView.setText(activity.bloodTypeOptions[which]);
        // The option text itself is stored, not an index, so the saved value is whatever string
        // the options array holds at that position.
        activity.bloodTypeValue = activity.bloodTypeOptions[which];
        dialog.dismiss();
    }
}
