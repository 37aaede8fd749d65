package com.cmcc.wificity.bus.smartbus;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusStationBusMapActivity;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewSmartBusLineStationTimeActivityTest {
	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(8, 0);
	}

	/** Line 108 at 观音桥 towards 红旗河沟, as the lines-at-a-stop list opens it. */
	public static Intent at观音桥() {
		// The stop's coordinates go in with the other extras because the lines-at-this-stop button
		// later forwards them unchanged.
		return new Intent(RuntimeEnvironment.getApplication(), NewSmartBusLineStationTimeActivity.class).putExtra("lineNumber", "108")
				.putExtra("FBackSign", "0").putExtra("LNodeId", "1090").putExtra("stationName", "观音桥").putExtra("arrivleNum", "1")
				.putExtra("stationLat", "29.585").putExtra("stationLng", "106.539");
	}

	public static NewSmartBusLineStationTimeActivity open() throws Exception {
		// setup runs the whole lifecycle, but arrival data lands later. Returning only after
		// arrivalTimeInfo is set lets callers read the times and the route list directly.
		final NewSmartBusLineStationTimeActivity line = Robolectric.buildActivity(NewSmartBusLineStationTimeActivity.class, at观音桥()).setup().get();
		waitFor(() -> line.arrivalTimeInfo != null);
		return line;
	}

	static String text(NewSmartBusLineStationTimeActivity line, int id) {
		return ((TextView) line.findViewById(id)).getText().toString();
	}

	static void menuItem(NewSmartBusLineStationTimeActivity line, int id) throws Exception {
		// menuText is clicked first so the popup is open before one of its items is pressed.
		// menuPopup is private, so reflection reads it.
		line.menuText.performClick();
		Field popup = NewSmartBusLineStationTimeActivity.class.getDeclaredField("menuPopup");
		popup.setAccessible(true);
		((PopupWindow) popup.get(line)).getContentView().findViewById(id).performClick();
	}

	@Test
	public void showsTimesFareTheThreeNearestBusesAndTheStopsThenRefreshesAndTurnsRound() throws Exception {
		final NewSmartBusLineStationTimeActivity line = open();
		assertEquals("108路详情", text(line, com.cmcc.wificity.bus.core.R.id.title_center_text));
		// The label names do not match their content here: stationNameText shows the first bus
		// time, nextBusTimeText the last bus time and lastBusTimeText the highest fare.
		assertEquals("06:30", line.stationNameText.getText().toString());
		assertEquals("22:30", line.nextBusTimeText.getText().toString());
		assertEquals("最高票价2.00元", line.lastBusTimeText.getText().toString());
		assertEquals("朝天门 → 红旗河沟", line.routeNameText.getText().toString());
		for (TextView time : new TextView[] {line.firstBusTimeText, line.secondBusTimeText, line.thirdBusTimeText})
			assertTrue(time.getText().toString(), time.getText().toString().matches("\\d+分钟|进出站"));
		assertTrue(line.secondBusDistanceText.getText().toString().matches("距\\d+站"));
		// The route list holds 19 stops. currentIndex 8 points at 观音桥, the stop the screen was
		// opened at.
		assertEquals(19, line.routeListView.getAdapter().getCount());
		assertEquals(8, line.currentIndex);

		// The count is taken before the line-map button is clicked, so the wait passes only on a
		// fresh arrivleTime request.
		int asked = BusLinesTestSupport.count("arrivleTime");
		line.findViewById(R.id.amap_bus_route_detail_content_line_map_button).performClick();
		waitFor(() -> BusLinesTestSupport.count("arrivleTime") > asked);

		// Turning round reloads asynchronously. The wait needs both the opposite-direction stop id
		// 1091 and the reversed route name. After that, direction is "1" and the same stop sits at
		// index 1.
		line.findViewById(R.id.amap_bus_route_detail_content_route_direction_button).performClick();
		waitFor(() -> "1091".equals(line.stationNodeId) && line.routeNameText.getText().toString().equals("红旗河沟 → 朝天门"));
		assertEquals("1", line.direction);
		assertEquals(1, line.currentIndex);
	}

	@Test
	public void menuFavouritesUpToFiftyAndShares() throws Exception {
		NewSmartBusLineStationTimeActivity line = open();
		SmartBusDatabase db = SmartBusDatabase.getSharedInstance(line);
		// The first item_0 click adds the route and the second removes it, so the entry toggles
		// the favourite.
		menuItem(line, R.id.item_0);
		assertEquals(1, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));
		assertEquals("已添加收藏", BusLinesTestSupport.toast());
		menuItem(line, R.id.item_0);
		assertEquals(0, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));

		// With fifty other routes already saved, adding 108 is refused: nothing is stored and the
		// limit toast shows.
		for (int i = 0; i < 50; i++)
			db.saveCollectRoute("起点" + i, "终点" + i, String.valueOf(300 + i), "0");
		menuItem(line, R.id.item_0);
		assertEquals(0, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));
		assertEquals(line.getString(R.string.bus_plus_hint_collection_limited), BusLinesTestSupport.toast());

		// item_1 starts the share action, which IntegrateShareActivityTest shows resolving to
		// IntegrateShareActivity. The share text names the stop and the line.
		menuItem(line, R.id.item_1);
		Intent share = shadowOf(line).getNextStartedActivity();
		assertEquals("android.intent.action.bus.cqcshare", share.getAction());
		assertTrue(share.getStringExtra("share_content"), share.getStringExtra("share_content").contains("观音桥 站点等 108路车"));
	}

	@Test
	public void aFavouriteCanBeRemovedWhenFiftyAreSaved() throws Exception {
		NewSmartBusLineStationTimeActivity line = open();
		SmartBusDatabase db = SmartBusDatabase.getSharedInstance(line);
		for (int i = 0; i < 49; i++)
			db.saveCollectRoute("起点" + i, "终点" + i, String.valueOf(300 + i), "0");
		menuItem(line, R.id.item_0);
		assertEquals(1, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));
		menuItem(line, R.id.item_0);
		assertEquals(0, db.countCollectRoute("朝天门", "红旗河沟", "108", "0"));
	}

	@Test
	public void leadsToTheBusMapTheLinesAtThisStopAndTheErrorReport() throws Exception {
		NewSmartBusLineStationTimeActivity line = open();
		// The title's right button opens the bus map with this stop's id and its index 8 on the
		// line.
		line.findViewById(com.cmcc.wificity.bus.core.R.id.title_right_button).performClick();
		Intent map = shadowOf(line).getNextStartedActivity();
		assertEquals(SmartBusStationBusMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("1090", map.getStringExtra("LNodeId"));
		assertEquals(8, map.getIntExtra("index", -1));

		// This button opens the list of lines at this stop, carrying the stop name and coordinates
		// from the launch intent.
		line.findViewById(R.id.amap_bus_route_detail_content_visit_map_button).performClick();
		Intent stop = shadowOf(line).getNextStartedActivity();
		assertEquals(SmartBusLineTimeActivity.class.getName(), stop.getComponent().getClassName());
		assertEquals("观音桥", stop.getStringExtra("stationName"));
		assertEquals(29.585, stop.getDoubleExtra("stationLat", 0), 1e-9);

		line.findViewById(R.id.amap_bus_route_detail_content_feedback_button).performClick();
		assertEquals(FeedbackErrorActivity.class.getName(), shadowOf(line).getNextStartedActivity().getComponent().getClassName());
	}
}
