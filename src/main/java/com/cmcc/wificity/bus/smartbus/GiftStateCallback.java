/*
 * Stores the gift state fetched for the main activity and starts the gift timer when the
 * conditions allow; start, finish and failure do nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.bean.GiftState;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class GiftStateCallback implements ResultCallback {

	final NewSmartBusMainActivity activity;

	GiftStateCallback(NewSmartBusMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(Object obj) {
		GiftState giftState = (GiftState) obj;
		// The state is stored even when it is null, replacing any earlier one.
		activity.giftState = giftState;

		// Starts the timer only when there is a state, no gift image is on screen yet, and
		// giftShown is set, so a repeated fetch does not start the timer while the image is
		// already running.
		if (null != giftState && !activity.giftRunning && activity.giftShown) {
			activity.startGiftTimer();
		}
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onFailure(String err) {
	}

}
