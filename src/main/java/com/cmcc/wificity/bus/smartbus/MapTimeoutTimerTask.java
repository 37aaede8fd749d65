/*
 * Timer task that posts message 300 to the nearby station fragment's handler when its timer fires.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

final class MapTimeoutTimerTask extends TimerTask {

	final NearbyStationFragment outer;

	MapTimeoutTimerTask(NearbyStationFragment fragment) {
		super();
		outer = fragment;
	}

	@Override
	public final void run() {
		outer.handler.sendEmptyMessage(300);
	}

}
