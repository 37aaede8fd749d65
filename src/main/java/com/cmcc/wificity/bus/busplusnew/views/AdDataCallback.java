/*
 * Receives an ad request's result and passes a non-empty ad list to BusAdView.setupTopADView;
 * failure, start and finish do nothing.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import java.util.List;

import com.cmcc.wificity.bus.busplusnew.bean.AdBean;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class AdDataCallback implements ResultCallback {
	final BusAdView adView;

	AdDataCallback(BusAdView busAdView) {
		this.adView = busAdView;
	}

	@Override
	public final void onSuccess(Object result) {
		List<AdBean> ads = (List<AdBean>) result;
		// A null or empty result leaves the banner unchanged.
		if (ads != null && ads.size() > 0)
			adView.setupTopADView(ads);
	}

	@Override
	public final void onFailure(String status) {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onFinish() {
	}
}
