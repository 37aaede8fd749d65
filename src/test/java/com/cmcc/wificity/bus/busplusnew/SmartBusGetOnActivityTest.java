/*
 * Follows a full ride reminder from the line page to the alarm. Row 16's remind button on the line
 * page starts SmartBusGetOnActivity with a device id. On that screen, tapping stop 18 saves one
 * reminder. BusServer.clock is then advanced in 20-second steps, and the activity is paused and
 * resumed so that it asks "arrivleRemind" again, until a SmartBusRemindActivity starts. The
 * reminder row must then be gone, and the alarm must show its text, vibrate, play sound and finish
 * on confirm.
 */
package com.cmcc.wificity.bus.busplusnew;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.PhoneHost;
import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivity;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivityTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.BusServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusGetOnActivityTest {
	@Before
	public void start() throws Exception {
		// Both run before the test so the line data and phone setup are the same on every run.
		BusLinesTestSupport.reset(8, 0);
		PhoneHost.setUp();
	}

	@Test
	public void ridesTheNearestBusAndIsRemindedOneStopBeforeTheChosenStop() throws Exception {
		NewSmartBusLineStationTimeActivity line = NewSmartBusLineStationTimeActivityTest.open();
		ListView route = (ListView) line.findViewById(R.id.amap_bus_route_detail_content_all_alternate_route_listview);
		View here = route.getAdapter().getView(16, null, route);
		assertEquals("跟车", ((TextView) here.findViewById(R.id.remind_text)).getText().toString());
		here.findViewById(R.id.remind_layout).performClick();
		Intent ride = shadowOf(line).getNextStartedActivity();
		assertEquals(SmartBusGetOnActivity.class.getName(), ride.getComponent().getClassName());
		String device = ride.getStringExtra("DeviceID");
		// The device id is passed as the assertion message so a failure shows the actual value.
		assertTrue(device, device.startsWith("1080"));

		ActivityController<SmartBusGetOnActivity> controller = Robolectric.buildActivity(SmartBusGetOnActivity.class, ride).setup();
		final SmartBusGetOnActivity getOn = controller.get();
		// The arrival data and the adapter are set separately and asynchronously, so wait for
		// both.
		waitFor(() -> getOn.lineArrival != null && getOn.lineListView.getAdapter() != null);
		ListAdapter stops = getOn.lineListView.getAdapter();
		View last = stops.getView(18, null, getOn.lineListView);
		last.findViewById(R.id.remind_layout).performClick();
		// A set reminder turns the label to "取消", and exactly one row is saved for the chosen stop
		// with the ridden device.
		assertEquals("取消", ((TextView) last.findViewById(R.id.remind_text)).getText().toString());
		List<SmartBusRemindBean> reminds = SmartBusRemindDb.getSharedInstance(getOn).queryAll();
		assertEquals(1, reminds.size());
		assertEquals("红旗河沟", reminds.get(0).getStationName());
		assertEquals(device, reminds.get(0).getDeviceID());

		int minutes = ((ArraivlTimeBean) stops.getItem(16)).getArrivleMinute();
		// Start one minute before the bus's arrival, clamped at zero; for 5 minutes, now is the
		// clock plus 240000 ms.
		long now = BusServer.clock + Math.max(0, minutes - 1) * 60000L;
		Intent remind = null;
		// Up to 12 steps of 20000 ms cover 220 seconds past the start, and the loop stops at the
		// first started activity.
		for (int step = 0; step < 12 && remind == null; step++) {
			BusServer.clock = now + step * 20000L;
			final int asked = BusLinesTestSupport.count("arrivleRemind");
			// Pausing and resuming makes the activity request "arrivleRemind" again; the wait
			// confirms that a new request was counted.
			controller.pause().resume();
			waitFor(() -> BusLinesTestSupport.count("arrivleRemind") > asked);
			// Idling the main looper runs the posted response handling that may start the alarm.
			shadowOf(Looper.getMainLooper()).idle();
			// The alarm is started from the application context, so it is read from the
			// application's shadow.
			remind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(remind);
		assertEquals(SmartBusRemindActivity.class.getName(), remind.getComponent().getClassName());
		// A fired reminder is removed from the database.
		assertEquals(0, SmartBusRemindDb.getSharedInstance(getOn).queryAll().size());

		SmartBusRemindActivity alarm = Robolectric.buildActivity(SmartBusRemindActivity.class, remind).setup().get();
		assertEquals("还有1个站到达红旗河沟站", ((TextView) alarm.findViewById(R.id.remindText)).getText().toString());
		Vibrator vibrator = (Vibrator) alarm.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(3000, shadowOf(vibrator).getMilliseconds());
		// mediaPlayer is read by reflection because the test has no other access to it.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(alarm, "mediaPlayer")).isPlaying());
		alarm.findViewById(R.id.confirmButton).performClick();
		assertTrue(alarm.isFinishing());
		// Takes the ride activity through the rest of its lifecycle before the test ends.
		controller.pause().stop().destroy();
	}
}
