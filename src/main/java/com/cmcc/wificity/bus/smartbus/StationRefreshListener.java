/*
 * Handles pull-to-refresh. It starts a new load when none is running. During a running load it
 * closes the header and shows the refresh-hint toast only once per cycle, because refreshHintShown
 * stays true until the handler clears it at maxCount.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import com.cmcc.wificity.bus.busplusnew.views.ActionListener;
import com.cmcc.wificity.bus.core.views.CustomToast;

final class StationRefreshListener implements ActionListener {

	final NearbyStationFragment activity;

	StationRefreshListener(NearbyStationFragment paramNearbyStationFragment) {
		activity = paramNearbyStationFragment;
	}

	@Override
	public final void onRetry() {
		if (!activity.dataLoaded)
			activity.refreshData();
		else if (!activity.refreshHintShown) {
			activity.refreshableView.hideHeader();
			CustomToast.makeCustomToast(activity.getHostActivity(),
					activity.getHostResources().getString(R.string.refresh_data))
					.show();
			activity.refreshHintShown = true;
		}
	}
}
