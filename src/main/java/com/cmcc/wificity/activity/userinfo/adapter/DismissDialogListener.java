/*
 * Closes the clicked dialog, whichever button was pressed; the dialog built in TokenClickListener
 * uses it for its close button.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{

    final TokenAdapter adapter;

    DismissDialogListener(TokenAdapter tokenadapter)
    {
        adapter = tokenadapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
