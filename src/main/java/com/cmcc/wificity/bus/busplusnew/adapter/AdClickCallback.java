/*
 * Receives the result of the ad-click log request that AdClickListener sends, and ignores every
 * stage of it; it only keeps a reference to the listener that created it.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * Empty callback, no actions needed for log reporting.
 */
final class AdClickCallback implements ResultCallback {

    // outer class
    final AdClickListener clickListener;

    AdClickCallback(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(Object object) {

    }

    @Override
    public final void onFailure(String e) {

    }

    @Override
    public final void onFinish() {

    }
}
