/*
 * Exercises the map screen for one transfer plan. It picks a plan from the plan list, then checks
 * the header texts, the shapes drawn on the Baidu map, the step list with live arrival times, and
 * the info window that leads to the boarding stop's bus page. Before the test, the bus server
 * clock is fixed at 8:00 Shanghai time, so the bus-time answers do not depend on when the test
 * runs. Several results arrive asynchronously, so the test waits for the plan rows and for the
 * first arrival time before it reads them.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.MoreBusInfoActivity;
import com.cmcc.wificity.bus.smartbus.TransferSearchResultActivity;
import com.cmcc.wificity.bus.smartbus.TransferSearchResultActivityTest;

import java.lang.reflect.Field;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BusServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusTransferMapActivityTest {
	@Before
	public void start() throws Exception {
		StandInServer.start();
		BusLinesTestSupport.freshStores();
		BusServer.clock = ZonedDateTime.of(2024, 5, 6, 8, 0, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
	}

	/**
	 * Reads the text of a TextView found under any parent view; it throws ClassCastException if
	 * the id belongs to another kind of view.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void drawsOnePlanListsItsStepsAndOpensTheBoardingStopsBuses() throws Exception {
		final TransferSearchResultActivity result = Robolectric.buildActivity(TransferSearchResultActivity.class,
				TransferSearchResultActivityTest.plan("菜园坝站", 29.5545, 106.5545, "红旗河沟站", 29.5940, 106.5295)).setup().get();
		final ListView plans = (ListView) result.findViewById(R.id.transferTimeList);
		// Plan rows appear only after the server answers, so the test waits until there are at
		// least two rows and then clicks the second.
		waitFor(() -> plans.getChildCount() > 1);
		plans.getChildAt(1).performClick();
		Intent chosen = shadowOf(result).getNextStartedActivity();
		assertEquals(SmartBusTransferMapActivity.class.getName(), chosen.getComponent().getClassName());
		final SmartBusTransferMapActivity map = Robolectric.buildActivity(SmartBusTransferMapActivity.class, chosen).setup().get();

		assertEquals("108路", text(map.getWindow().getDecorView(), R.id.routeNameText));
		// Only the shape of the summary is checked, e.g. "约35分钟 | 8.2公里 | 步行400米", because the
		// numbers come from the server.
		assertTrue(text(map.getWindow().getDecorView(), R.id.summaryText).matches("约\\d+分钟 \\| [\\d.]+公里 \\| 步行\\d+米"));
		// BaiduMap keeps added overlays in a private "overlays" list, which is read by reflection
		// to count the polylines.
		Field overlays = BaiduMap.class.getDeclaredField("overlays");
		overlays.setAccessible(true);
		int drawn = 0;
		for (Object overlay : (List<?>) overlays.get(map.baiduMap)) {
			if (overlay instanceof Polyline) drawn++;
		}
		assertEquals(2, drawn);
		MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
		List<View> markers = new ArrayList<View>();
		// Markers appear as ImageView children of the MapView; exactly one is expected, and it is
		// the one clicked later.
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i) instanceof ImageView) markers.add(mapView.getChildAt(i));
		}
		assertEquals(1, markers.size());

		map.findViewById(R.id.showAllRouteText).performClick();
		assertEquals(View.VISIBLE, map.stepList.getVisibility());
		// Arrival minutes come from a separate request, so the step list is read only after the
		// first bus time has a value.
		waitFor(() -> map.busTimes.get(0).getArrivleMinute() != null);
		assertEquals(7, map.stepList.getAdapter().getCount());
		// Step rows by index: row 2 is the walk to the boarding stop, and row 4 is the ride from
		// it.
		assertTrue(text(map.stepList.getAdapter().getView(2, null, map.stepList), R.id.txt_bus_plus_walk_text).matches("步行\\d+米到达两路口站"));
		View ride = map.stepList.getAdapter().getView(4, null, map.stepList);
		assertEquals("两路口", text(ride, R.id.txt_bus_plus_start_station));
		assertEquals("-乘坐108路", text(ride, R.id.txt_bus_plus_start_line));
		assertEquals("-经过4个站", text(ride, R.id.txt_bus_plus_start_pass));
		// Two forms of the arrival text are accepted: minutes and stops still to go, or already
		// arrived. The text itself is the failure message.
		assertTrue(text(ride, R.id.txt_bus_plus_start_time), text(ride, R.id.txt_bus_plus_start_time).matches("：(\\d+分钟/\\d+站 后到达|已到达 )"));

		markers.get(0).performClick();
		// Clicking the marker attaches the info window view to the MapView.
		assertSame(mapView, map.infoWindowView.getParent());
		assertEquals("108路", map.infoTitleView.getText().toString());
		// The first bus time is kept so that its node id can be compared with the extra sent.
		SmartBusTransferBusTime first = map.busTimes.get(0);
		map.infoWindowView.performClick();
		Intent open = shadowOf(map).getNextStartedActivity();
		assertEquals(MoreBusInfoActivity.class.getName(), open.getComponent().getClassName());
		// The line extra carries the bare line number, without the trailing "路".
		assertEquals("108", open.getStringExtra("line"));
		assertEquals("两路口", open.getStringExtra("stationName"));
		assertEquals(first.getLNodeId(), open.getStringExtra("nodeId"));
		assertEquals("0", open.getStringExtra("FBackSign"));
		assertEquals("朝天门", open.getStringExtra("start_station"));
		assertEquals("红旗河沟", open.getStringExtra("end_station"));
		// The latitude is sent as a string with no trailing zero, so 29.5590 reads "29.559".
		assertEquals("29.559", open.getStringExtra("stationLat"));
	}
}
