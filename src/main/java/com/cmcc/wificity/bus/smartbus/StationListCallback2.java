/*
 * Result handler for the line-station request sent by SmartBusFragment2.loadLineStation. It shows
 * the loading dialog at start, and on success or failure hides it. Then it either opens the
 * nearest station or toasts the error.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.List;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class StationListCallback2 implements ResultCallback {
	final SmartBusFragment2 fragment;



	StationListCallback2(SmartBusFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		SmartBusFragment2.showLoading(fragment);
	}

	@Override
	public final void onSuccess(Object arg0) {
		// openNearestStation casts each element to SmartBusStationDetail and reads index 0, so the
		// list must hold those and must not be empty.
		List stations = (List) arg0;
		SmartBusFragment2.dismissLoading(fragment);
		SmartBusFragment2.openNearestStation(fragment, stations);
	}

	@Override
	public final void onFailure(String error) {
		SmartBusFragment2.dismissLoading(fragment);
		SmartBusFragment2.showToast(fragment, error);
	}

	@Override
	public final void onFinish() {
	}
}
