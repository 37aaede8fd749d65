package com.cmcc.wificity.bus.smartbus;

import static com.cmcc.wificity.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreBusInfoActivityTest {
	@Before
	public void start() throws Exception {
		BusLinesTestSupport.reset(8, 0);
	}

	@Test
	public void showsThreeBusesWithPlatesRefreshesAndFavourites() throws Exception {
		Intent intent = new Intent().putExtra("line", "108").putExtra("nodeId", "1090").putExtra("stationName", "观音桥")
				.putExtra("FBackSign", "0").putExtra("arrivleNum", "1");
		final MoreBusInfoActivity info = Robolectric.buildActivity(MoreBusInfoActivity.class, intent).setup().get();
		waitFor(() -> info.lineArrivalTime != null);
		assertEquals("朝天门→红旗河沟", info.routeText.getText().toString());
		assertEquals("06:30", info.startLabel.getText().toString());
		// Plates are matched by pattern rather than by exact value. The same holds for state text,
		// which is either a stop count or the in/out-of-station text.
		assertTrue(info.busNum1.getText().toString(), info.busNum1.getText().toString().matches("渝A\\d{5}"));
		assertTrue(info.busNum3.getText().toString().matches("渝A\\d{5}"));
		assertTrue(info.stateText2.getText().toString().matches("\\d+站|正在进出站"));

		// The request count is taken before the click, so the wait below passes only on a new
		// arrivleTime request.
		int asked = BusLinesTestSupport.count("arrivleTime");
		info.findViewById(R.id.refresh_area).performClick();
		waitFor(() -> BusLinesTestSupport.count("arrivleTime") > asked);

		// The favourite is counted right after the click without waiting, so collecting is
		// expected to write synchronously and switch the label to collected.
		info.findViewById(R.id.collect_area).performClick();
		assertEquals(1, SmartBusDatabase.getSharedInstance(info).countNodeCollect("1090", "观音桥", "108", "0"));
		assertEquals("已收藏", ((android.widget.TextView) info.findViewById(R.id.collect_text)).getText().toString());
	}
}
