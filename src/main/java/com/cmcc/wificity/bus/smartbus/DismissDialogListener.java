/*
 * A dialog button listener that just dismisses the dialog it belongs to, whichever button index
 * was pressed.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final SmartBusFragment2 owner;

    DismissDialogListener(SmartBusFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
