/*
 * Handles taps on a line row under a station in an expandable list: it records the tapped line's
 * number on the fragment and asks the fragment for arrival times at that station.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;
import android.widget.ExpandableListView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStation;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;

final class LineChildClickListener implements ExpandableListView.OnChildClickListener {

	final NearbyStationFragment outer;

	LineChildClickListener(NearbyStationFragment fragment) {
		super();
		outer = fragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView elv, View view, int groupPosition, int childPosition, long id) {
		// Group positions index the fragment's stations list and child positions index that
		// station's lines, so the adapter must show both lists in the same order.
		SmartBusStopBean group = outer.stations.get(groupPosition);
		SmartBusStation child = group.getLines().get(childPosition);
		outer.lineNumber = child.getLineNumber();
		outer.requestLineTimes(group);

		// Returning true marks the click as handled.
		return true;
	}

}
