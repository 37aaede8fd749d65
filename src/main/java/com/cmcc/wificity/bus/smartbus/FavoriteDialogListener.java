/*
 * A confirm-button handler that deletes a stored station entry by name from the shared
 * SmartBusDatabase and then refreshes the owner's list. It picks deleteHistory when the owner's
 * tabIndex is 0 and deleteCollect for any other tab. A null name deletes nothing and shows the
 * no_found toast instead. The dialog is dismissed on either path.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.DialogInterface;

import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.views.CustomToast;

final class FavoriteDialogListener implements DialogInterface.OnClickListener {
    final SmartBusFragment2 owner;
    private final String name;

    FavoriteDialogListener(SmartBusFragment2 ownerFragment, String stationName) {
        this.owner = ownerFragment;
        this.name = stationName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (name != null) {
            if (owner.tabIndex == 0) {
                SmartBusDatabase.getSharedInstance(owner.context.getApplicationContext())
                        .deleteHistory(name);
            } else {
                SmartBusDatabase.getSharedInstance(owner.context.getApplicationContext())
                        .deleteCollect(name);
            }
            owner.refreshStationList();
        } else {
            CustomToast.makeCustomToast(owner.context.getApplicationContext(), R.string.no_found).show();
        }
        dialog.dismiss();
    }
}
