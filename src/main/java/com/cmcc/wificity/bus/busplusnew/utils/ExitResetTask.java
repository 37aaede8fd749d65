/*
 * Runnable that exitOnBackPress posts to cancel the pending exit after three seconds.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

final class ExitResetTask implements Runnable {
    @Override
    public final void run() {
        BusPlusHelper.exitPending = false;
    }
}
