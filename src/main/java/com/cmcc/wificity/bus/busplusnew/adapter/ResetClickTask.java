/*
 * Runs on RouteClickListener's timer and clears the adapter's clicked flag, reaching it through
 * the listener's owner, so route taps work again.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import java.util.TimerTask;

final class ResetClickTask extends TimerTask {
    final RouteClickListener owner;

    ResetClickTask(RouteClickListener routeclicklistener) {
        owner = routeclicklistener;
    }

    @Override
    public final void run() {
        owner.owner.clicked = false;
    }
}
