/*
 * Handles the cancel button of the default-account dialog. It closes the dialog and finishes the
 * bind screen with RESULT_OK, because the binding has already succeeded; the "useraccount"
 * preference is left unchanged.
 */
package com.cmcc.wificity.useraccount;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final UserAccountBindPhoneActivity activity;

    CancelDialogListener(UserAccountBindPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
