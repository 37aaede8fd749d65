/*
 * Moves the ad pager to the page given in message.what and syncs the indicator with it.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.os.Handler;
import android.os.Message;

final class AdHandler extends Handler {
	final BusAdView adView;

	AdHandler(BusAdView busAdView) {
		this.adView = busAdView;
	}

	@Override
	public final void handleMessage(Message message) {
		this.adView.advertView.setCurrentItem(message.what);
		// Above two pages the first page is an edge page, so page p lights dot p-1.
		if (this.adView.pagerList.size() > 2) {
			adView.updateIndicator(message.what - 1);
		} else {
			adView.updateIndicator(message.what);
		}
	}
}
