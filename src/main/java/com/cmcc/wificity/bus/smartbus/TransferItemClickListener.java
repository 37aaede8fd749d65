/*
 * Opens a saved transfer route when a row is tapped: the adapter item at the tapped position is
 * passed with the owning fragment to TransferFragment.openSavedRoute. Null items are ignored.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;

final class TransferItemClickListener implements AdapterView.OnItemClickListener {

    final TransferFragment owner;

    TransferItemClickListener(TransferFragment ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> phraseListView, View view, int position, long id) {
        // The adapter must hold SmartBusTransferBean items, or this cast throws
        // ClassCastException.
        @SuppressWarnings("unchecked")
        SmartBusTransferBean phraseItem = (SmartBusTransferBean) ((AdapterView<Adapter>) phraseListView).getAdapter().getItem(
                position);

        if (phraseItem != null) {
            TransferFragment.openSavedRoute(owner, phraseItem);
        }
    }
}
