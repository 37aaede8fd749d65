/*
 * Hides the whole top ad container on click; GONE also frees its layout space, and nothing here
 * shows it again.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.view.View;

/**
 * 将顶部广告位关闭
 * 
 */
final class CloseAdClickListener implements View.OnClickListener {

	final BusAdView adView;

	CloseAdClickListener(BusAdView busAdView) {
		this.adView = busAdView;
	}

	@Override
	public final void onClick(View v) {
		adView.topContainer.setVisibility(View.GONE);
	}
}
