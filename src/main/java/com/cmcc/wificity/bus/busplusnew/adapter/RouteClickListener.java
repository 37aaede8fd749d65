/*
 * Opens the transfer map screen for one route row, passing the route index and the start and end
 * names. It blocks repeat taps on all rows through the adapter's shared clicked flag until
 * ResetClickTask clears it 2000 ms later.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.SmartBusTransferMapActivity;
import com.tytx.plugin.ProxyActivity;

import java.util.Timer;

final class RouteClickListener implements View.OnClickListener {
    final TransferTimeAdapter owner;
    private final int index;
    /**
     * Timer(true) runs its thread as a daemon, and this one instance serves every listener.
     */
    private static final Timer RESET_TIMER = new Timer(true);

    RouteClickListener(TransferTimeAdapter adapter, int i) {
        owner = adapter;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the adapter, not on the listener, so a tap on any row blocks every row
        // until the reset runs.
        if (!owner.clicked) {
            owner.clicked = true;
            // Each tap that gets through schedules the reset on one shared Timer thread.
            RESET_TIMER.schedule(new ResetClickTask(this), 2000);
            Intent intent = new Intent(owner.context, SmartBusTransferMapActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("start", owner.startName);
            intent.putExtra("end", owner.endName);
            ProxyActivity.getRemoteActivity(owner.context).startActivity(intent);
        }
    }
}
