/*
 * Checks the transfer place picker end to end: typing a name lists "我的位置" followed by the server's
 * matching places, blank input shows the routes saved in SmartBusInputDb, and picking a place
 * finishes the screen with that place as its result. The stores are reopened fresh before the test
 * so that rows from earlier tests do not count. The launcher activity is created before the shared
 * input database is filled.
 */
package com.cmcc.wificity.bus.busplusnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.smartbus.BusLinesTestSupport;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SmartBusTransferInputActivityTest {
	@Before
	public void freshStores() throws Exception {
		BusLinesTestSupport.freshStores();
	}

	/**
	 * Builds a saved route between two fixed points with empty addresses; only the names differ
	 * between calls, so the names identify rows in the assertions.
	 */
	static SmartBusTransferBean route(String start, String end) {
		SmartBusTransferBean bean = new SmartBusTransferBean();
		bean.setName(start);
		bean.setAddress("");
		bean.setLat(29.5590);
		bean.setLng(106.5585);
		bean.setEndName(end);
		bean.setEndAddress("");
		bean.setEndLat(29.5850);
		bean.setEndLng(106.5390);
		return bean;
	}

	@Before
	public void start() throws Exception {
		StandInServer.start();
	}

	@Test
	public void findsPlacesByNameShowsSavedRoutesWhenEmptyAndReturnsTheChosenPlace() {
		Robolectric.buildActivity(SmartBusMainActivity.class).create();
		SmartBusInputDb db = SmartBusInputDb.getSharedInstance(RuntimeEnvironment.getApplication());
		// Saves 22 distinct routes, then saves route 5 again; the table is expected to keep 20
		// rows, newest first, with the repeat moved to the top rather than stored twice.
		for (int i = 1; i <= 22; i++) {
			db.saveBean(route("起点" + i, "终点" + i));
		}
		db.saveBean(route("起点5", "终点5"));
		SmartBusTransferInputActivity input = Robolectric.buildActivity(SmartBusTransferInputActivity.class).setup().get();

		input.searchInput.setText("解放");
		// Runs the work queued on the main looper so the search result reaches the list before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter places = input.resultList.getAdapter();
		assertEquals(2, places.getCount());
		// Row 0 is the current-position entry, and the server's matches start at row 1.
		assertEquals("我的位置", ((SmartBusTransferBean) places.getItem(0)).getName());
		SmartBusTransferBean place = (SmartBusTransferBean) places.getItem(1);
		assertEquals("解放碑站", place.getName());
		assertEquals("公交站：108路、261路", place.getAddress());
		assertEquals(29.5633, place.getLat(), 1e-9);

		// A single space counts as empty input and brings back the saved routes, with no idling
		// needed.
		input.searchInput.setText(" ");
		ListAdapter saved = input.resultList.getAdapter();
		assertEquals(20, saved.getCount());
		// Trace: newest first, the distinct routes are 5, then 22 down to 6, then 4, 3, 2, 1;
		// keeping 20 ends at 3 and drops 1 and 2.
		assertEquals("起点5", ((SmartBusTransferBean) saved.getItem(0)).getName());
		assertEquals("起点22", ((SmartBusTransferBean) saved.getItem(1)).getName());
		assertEquals("起点3", ((SmartBusTransferBean) saved.getItem(19)).getName());
		// The database itself holds 20 rows, not only the adapter, so the oldest rows are deleted.
		assertEquals(20, db.getReadableDatabase().rawQuery("SELECT * FROM bus_input", null).getCount());

		input.searchInput.setText("解放");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(input.resultList).performItemClick(1);
		assertTrue(input.isFinishing());
		// The caller reads result code 1 and the serialized place under "bean".
		assertEquals(1, shadowOf(input).getResultCode());
		SmartBusTransferBean chosen = (SmartBusTransferBean) shadowOf(input).getResultIntent().getSerializableExtra("bean");
		assertEquals("解放碑站", chosen.getName());
		assertEquals(106.5840, chosen.getLng(), 1e-9);
	}
}
