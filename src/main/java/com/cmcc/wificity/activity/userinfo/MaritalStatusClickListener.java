/*
 * Handles a choice in the marital-status dialog: the option text from maritalOptions is shown in
 * maritalView, while maritalStatusValue stores the zero-based index as a string (choosing the
 * second entry stores "1"), and then the dialog closes.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class MaritalStatusClickListener implements android.content.DialogInterface.OnClickListener {

    final UserInfoModifyActivityNew activity;

    MaritalStatusClickListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.maritalView.setText(activity.maritalOptions[which]);
        activity.maritalStatusValue = String.valueOf(which);
        dialog.dismiss();
    }
}
