/*
 * Handles the confirm button of the default-account dialog. It stores the newly bound phone as the
 * "useraccount" preference only when the radio button is checked, then finishes with RESULT_OK
 * either way. BindPhoneLoadListener sets defaultAccountCheck and phone before this dialog opens.
 */
package com.cmcc.wificity.useraccount;

import android.app.Activity;
import android.content.DialogInterface;

import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

final class DefaultAccountDialogListener implements DialogInterface.OnClickListener {

    final UserAccountBindPhoneActivity activity;

    DefaultAccountDialogListener(UserAccountBindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		if(activity.defaultAccountCheck.isChecked()) {
			PreferenceUtils.getInstance().SetSettingString("useraccount", activity.phone);
		}
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
