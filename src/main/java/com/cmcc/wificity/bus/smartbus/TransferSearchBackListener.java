/*
 * Click handler that closes the transfer search result screen by finishing the activity it was
 * built with.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;

final class TransferSearchBackListener implements View.OnClickListener {

    final TransferSearchResultActivity activity;

    TransferSearchBackListener(TransferSearchResultActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
