/*
 * Checks TransferSearchResultActivity, which plans a transit trip between two named points. plan
 * builds the launch intent from names and coordinates. Each test then inspects the route result
 * held in BusPlusHelper.transitRouteResult, the rows of transferTimeList, the toast, or the
 * transferTime requests that StandInServer recorded. BusServer.clock is fixed before each test, so
 * predicted arrivals do not depend on when the test runs.
 */
package com.cmcc.wificity.bus.smartbus;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BusServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TransferSearchResultActivityTest {
	@Before
	public void start() throws Exception {
		StandInServer.start();
		// The clock is set in epoch milliseconds. The static route result is cleared so that a
		// value left by an earlier test cannot satisfy the waits below.
		BusServer.clock = ZonedDateTime.of(2024, 5, 6, 8, 0, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
		BusPlusHelper.transitRouteResult = null;
	}

	public static Intent plan(String from, double fromLat, double fromLng, String to, double toLat, double toLng) {
		return new Intent().putExtra("startName", from).putExtra("startLat", fromLat).putExtra("startLng", fromLng)
				.putExtra("endName", to).putExtra("endLat", toLat).putExtra("endLng", toLng);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The transferTime entries the bus server was asked for, oldest first. */
	static JSONArray askedTimes() throws Exception {
		JSONArray asked = new JSONArray();
		synchronized (StandInServer.class) {
			for (StandInServer.Request request : StandInServer.received) {
				if ("transferTime".equals(request.param("m"))) {
					JSONArray body = new JSONArray(request.bodyText());
					for (int i = 0; i < body.length(); i++) asked.put(body.get(i));
				}
			}
		}
		return asked;
	}

	@Test
	public void plansEachPolicyWithStepsAndTheFirstBusAtTheBoardingStop() throws Exception {
		TransferSearchResultActivity result = Robolectric.buildActivity(TransferSearchResultActivity.class,
				plan("两路口站", 29.5590, 106.5585, "观音桥站", 29.5850, 106.5390)).setup().get();
		final ListView list = (ListView) result.findViewById(R.id.transferTimeList);
		int[] policies = {R.id.transferFirstButton, R.id.walkFirstButton, R.id.timeFirstButton, R.id.noSubwayButton};
		TransitRouteResult previous = null;
		// Each policy button starts a new search. before holds the previous result, so the wait
		// passes only once a different result object has arrived and the first row shows arrival
		// text.
		for (int policy : policies) {
			result.findViewById(policy).performClick();
			final TransitRouteResult before = previous;
			waitFor(() -> BusPlusHelper.transitRouteResult != null && BusPlusHelper.transitRouteResult != before
					&& list.getChildCount() > 0 && text(list.getChildAt(0), R.id.txt_bus_plus_route_arrival).length() > 0);
			previous = BusPlusHelper.transitRouteResult;
			// The first step of the first route must be a bus ride from 两路口 to 观音桥. That ride's
			// line title must then appear in the row's summary and arrival text.
			TransitStep ride = previous.getRouteLines().get(0).getAllStep().get(0);
			assertEquals(TransitStep.TransitRouteStepType.BUSLINE, ride.getStepType());
			assertEquals("两路口", ride.getEntrace().getTitle());
			assertEquals("观音桥", ride.getExit().getTitle());
			String line = ride.getVehicleInfo().getTitle();
			View row = list.getChildAt(0);
			assertEquals(line, text(row, R.id.txt_bus_plus_line_summary));
			assertTrue(text(row, R.id.txt_bus_plus_route_time), text(row, R.id.txt_bus_plus_route_time).matches("约\\d+分钟 \\| [\\d.]+公里"));
			String arrival = text(row, R.id.txt_bus_plus_route_arrival);
			// The arrival text is either a countdown in minutes and stops or the arrived form,
			// followed in both cases by the boarding stop.
			assertTrue(arrival, arrival.matches(line + " (将在\\d+分钟/\\d+站后到达|已到达) 两路口"));
		}
		// After all four policies the list holds two plans. The newest transferTime entry asked
		// about boarding at 两路口.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("两路口", askedTimes().getJSONObject(askedTimes().length() - 1).getString("getOnStation"));
	}

	@Test
	public void saysSoWhenNoPlanReachesTheEnd() throws Exception {
		// No route joins these points. Setup plus one idle of the main looper is enough to show
		// the not-found toast, which uses a custom view, and to leave transitRouteResult null.
		Robolectric.buildActivity(TransferSearchResultActivity.class, plan("沙坪坝站", 29.5660, 106.4620, "人和站", 29.6400, 106.5285)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("抱歉，未找到结果", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textInfo)).getText().toString());
		assertNull(BusPlusHelper.transitRouteResult);
	}
}
