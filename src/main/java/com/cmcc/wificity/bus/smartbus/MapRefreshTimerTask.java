/*
 * Timer task that posts message 1 to the nearby station fragment's handler, so the timer thread
 * only signals and the handler does the work on its own thread.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

final class MapRefreshTimerTask extends TimerTask {

	final NearbyStationFragment outer;

	MapRefreshTimerTask(NearbyStationFragment fragment) {
		super();
		outer = fragment;
	}

	@Override
	public final void run() {
		outer.handler.sendEmptyMessage(1);
	}
}
