/*
 * Opens the line map from the line page's title-right button, using the intent that page started.
 * It checks the title, the ten station markers, and one overlay per live bus (between one and
 * three buses). It checks the first stop's count text, then presses refresh and checks that the
 * overlays are rebuilt to match the new bus list while the markers stay the same.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivity;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartBusStationBusMapActivityTest {
	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(8, 0);
	}

	@Test
	public void drawsTheStopsTheRouteAndTheLiveBusesAndRefreshes() throws Exception {
		NewSmartBusLineStationTimeActivity line = NewSmartBusLineStationTimeActivityTest.open();
		line.findViewById(com.cmcc.wificity.bus.core.R.id.title_right_button).performClick();
		Intent intent = shadowOf(line).getNextStartedActivity();
		final SmartBusStationBusMapActivity map = Robolectric.buildActivity(SmartBusStationBusMapActivity.class, intent).setup().get();

		assertEquals("108路公交车", ((TextView) map.findViewById(R.id.bus_plus_line_title)).getText().toString());
		assertEquals(10, map.stationMarkers.size());
		int buses = map.lineArrivalTime.getBusList().size();
		// The live bus list must hold one to three buses, and each needs its own overlay.
		assertTrue(buses > 0 && buses <= 3);
		assertEquals(buses, map.busOverlays.size());
		String first = ((TextView) map.findViewById(R.id.bus_plus_map_stop_1_count)).getText().toString();
		// The count reads either a number of stops or "1站内" when a bus is within one stop.
		assertTrue(first, first.matches("\\d+站|1站内"));

		int asked = BusLinesTestSupport.count("arrivleTime");
		map.findViewById(R.id.bus_plus_map_refresh).performClick();
		// Wait both for the new "arrivleTime" request and for isRefreshing to clear, because the
		// overlays are redrawn only after the response is handled.
		waitFor(() -> BusLinesTestSupport.count("arrivleTime") > asked && !map.isRefreshing);
		assertEquals(map.lineArrivalTime.getBusList().size(), map.busOverlays.size());
		assertEquals(10, map.stationMarkers.size());
	}
}
