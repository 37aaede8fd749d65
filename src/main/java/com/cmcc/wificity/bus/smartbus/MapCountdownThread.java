/*
 * Background counter for the nearby station fragment. Once a second it raises selectedPosition and
 * sends the new value to the fragment's handler as the message what. It stops after sending a
 * value of at least BusPlusHelper.maxCount.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class MapCountdownThread extends Thread {

	final NearbyStationFragment outer;

	private MapCountdownThread(NearbyStationFragment fragment) {
		super();
		outer = fragment;
	}

	/**
	 * The byte argument only selects this constructor and is not used.
	 */
	MapCountdownThread(NearbyStationFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	public final void run() {
		while (true) {
			// The increment comes before the check, so starting from -1 with maxCount 3 the thread
			// sends 0, 1 and 2 a second apart, then 3, and ends.
			outer.selectedPosition++;
			try {
				if (outer.selectedPosition < BusPlusHelper.maxCount) {
					outer.handler.sendEmptyMessage(outer.selectedPosition);
					Thread.sleep(1000L);
				} else {
					outer.handler.sendEmptyMessage(outer.selectedPosition);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
		}
	}
}
