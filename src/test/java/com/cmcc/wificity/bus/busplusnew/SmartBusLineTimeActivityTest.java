/*
 * Covers the screen that lists the bus lines at one stop. It opens the screen for "两路口" and checks
 * the first of three lines and its row status. It also checks that the stop was recorded in
 * history, then favourites the stop and the first row's route. Clicking a row must open the line
 * page with node id "1060", and triggering refresh through the private listener must issue a new
 * "LineSelect" request.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.views.ActionListener;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartBusLineTimeActivityTest {
	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(8, 0);
	}

	@Test
	public void listsTheLinesAtAStopRemembersItFavouritesAndRefreshes() throws Exception {
		Intent intent = new Intent().putExtra("stationName", "两路口").putExtra("FBackSign", "0").putExtra("stationLng", 106.5585)
				.putExtra("stationLat", 29.5590).putExtra("endStations", "");
		final SmartBusLineTimeActivity stop = Robolectric.buildActivity(SmartBusLineTimeActivity.class, intent).setup().get();
		waitFor(() -> stop.lineListView.getAdapter() != null);
		ListAdapter lines = stop.lineListView.getAdapter();
		assertEquals(3, lines.getCount());
		SmartBusLineTime first = (SmartBusLineTime) lines.getItem(0);
		assertEquals("108", first.getLineNumber());
		View row = lines.getView(0, null, stop.lineListView);
		assertEquals("108", ((TextView) row.findViewById(R.id.line)).getText().toString());
		String status = ((TextView) row.findViewById(R.id.status)).getText().toString();
		// The status takes one of three forms: minutes and stops away, arriving or leaving, or
		// waiting to depart.
		assertTrue(status, status.matches("约\\d+分钟/ \\d+站|进出站|等待发车"));

		SmartBusDatabase db = SmartBusDatabase.getSharedInstance(stop);
		SmartBusDBean history = db.getHistory().get(0);
		// Opening the stop writes a history entry with flag "1" and an end-station text that
		// starts with "开往：".
		assertEquals("1", history.getFlag());
		assertEquals("两路口", history.getStation_name());
		assertTrue(history.getEnd_station(), history.getEnd_station().startsWith("开往："));

		stop.collectImage.performClick();
		assertEquals(1, db.countCollect("两路口", "0", 106.5585, 29.5590));
		row.findViewById(R.id.say_so).performClick();
		assertEquals(1, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));

		shadowOf(stop.lineListView).performItemClick(0);
		Intent opened = shadowOf(stop).getNextStartedActivity();
		assertEquals(NewSmartBusLineStationTimeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1060", opened.getStringExtra("LNodeId"));

		int asked = BusLinesTestSupport.count("LineSelect");
		// refreshListener is private, so reflection reaches it; calling onRetry has the same
		// effect as pressing retry.
		Field listener = stop.refreshView.getClass().getDeclaredField("refreshListener");
		listener.setAccessible(true);
		((ActionListener) listener.get(stop.refreshView)).onRetry();
		// The refresh is asynchronous, so the wait only checks that the "LineSelect" count grew
		// past its earlier value.
		waitFor(() -> BusLinesTestSupport.count("LineSelect") > asked);
	}
}
