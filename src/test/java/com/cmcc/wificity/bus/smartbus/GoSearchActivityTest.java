/*
 * Drives the bus search screen under Robolectric. Each test builds GoSearchActivity, types a
 * keyword and presses the search button through the search helper. It then checks which screen was
 * started, which toast appeared or what search history was saved. BusLinesTestSupport.reset runs
 * before every test, so each test starts from the state that reset sets up.
 */
package com.cmcc.wificity.bus.smartbus;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoSearchActivityTest {
	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(8, 0);
	}

	/**
	 * Builds and fully sets up a fresh activity, fills searchInput and clicks search_button. The
	 * activity is returned right after the click, so a lookup that finishes later may still be
	 * pending, and callers wait for it themselves.
	 */
	static GoSearchActivity search(String keyword) {
		GoSearchActivity search = Robolectric.buildActivity(GoSearchActivity.class).setup().get();
		search.searchInput.setText(keyword);
		search.findViewById(R.id.search_button).performClick();
		return search;
	}

	@Test
	public void aLineNumberOpensItsRealTimeViewAtTheNearestStopAndIsRemembered() throws Exception {
		final GoSearchActivity search = search("108");
		// The line lookup completes later, so this polls until the application shadow records a
		// started activity. Peek leaves the intent in place for the get that follows. This test
		// reads the application shadow, while the others read the activity's own shadow.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewSmartBusLineStationTimeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("108", started.getStringExtra("lineNumber"));
		assertEquals("0", started.getStringExtra("FBackSign"));
		assertEquals("红旗河沟", started.getStringExtra("stationName"));
		// After opening the line the search screen finishes itself. The search is stored as the
		// newest history entry, at index 0, with flag "3" and the line's start station.
		assertTrue(search.isFinishing());
		List<SmartBusDBean> history = SmartBusDatabase.getSharedInstance(search).getHistory();
		assertEquals("3", history.get(0).getFlag());
		assertEquals("108", history.get(0).getLine_id());
		assertEquals("朝天门", history.get(0).getStart_station());
	}

	@Test
	public void otherTextShowsMatchingStopsOnTheHomePageOne() {
		GoSearchActivity search = search("解放碑");
		// Text that is not a line number opens the main activity straight away, so no wait is
		// needed. The intent asks for pageNo 1 and carries the keyword as station.
		Intent started = shadowOf(search).getNextStartedActivity();
		assertEquals(NewSmartBusMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("pageNo", 0));
		assertEquals("解放碑", started.getStringExtra("station"));
	}

	@Test
	public void historyCanBeCleared() {
		SmartBusDatabase db = SmartBusDatabase.getSharedInstance(RuntimeEnvironment.getApplication());
		// One history row is seeded before the activity is built, so the activity loads it into
		// list during setup.
		db.saveLineHistory("朝天门", "红旗河沟", "108", "0");
		GoSearchActivity search = Robolectric.buildActivity(GoSearchActivity.class).setup().get();
		assertEquals(1, search.list.size());
		TextView clear = (TextView) search.findViewById(R.id.clear_history_btn);
		assertEquals("清除搜索记录", clear.getText().toString());
		clear.performClick();
		// Idling the main looper lets any posted clearing work run before the checks. After
		// clearing, getHistory returns null rather than an empty list.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(db.getHistory());
		assertEquals(0, search.list.size());
	}

	@Test
	public void anEmptyKeywordOrUnknownLineIsRefused() throws Exception {
		// A keyword of two spaces counts as empty: nothing starts and the toast appears at once.
		// An unknown line number is toasted only after the lookup, hence the wait on the second
		// case.
		GoSearchActivity empty = search("  ");
		assertNull(shadowOf(empty).getNextStartedActivity());
		assertEquals("搜索关键字不能为空！", BusLinesTestSupport.toast());
		GoSearchActivity unknown = search("999");
		waitFor(() -> "暂无此线路数据".equals(BusLinesTestSupport.toast()));
		assertNull(shadowOf(unknown).getNextStartedActivity());
	}
}
