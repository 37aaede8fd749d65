package com.cmcc.wificity.bus.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStationDetail;
import com.cmcc.wificity.bus.busplusnew.data.StationDetailParser;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseParserTest {
	/** Records what the parser hands on, and on which thread. */
	static class Recorder implements RequestCallback<List<SmartBusStationDetail>> {
		final List<String> events = new ArrayList<String>();
		List<SmartBusStationDetail> result;

		void record(String event) {
			events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off the main thread");
		}

		public void onStart() { record("start"); }
		public void onSuccess(List<SmartBusStationDetail> result) { this.result = result; record("success"); }
		public void onFailure(String error) { record("failure " + error); }
		public void onFinish() { record("finish"); }
	}

	private static Recorder run(String url) throws Exception {
		StandInServer.start();
		Recorder recorder = new Recorder();
		StationDetailParser parser = new StationDetailParser(RuntimeEnvironment.getApplication(), url);
		parser.callback = recorder;
		parser.execute();
		for (int i = 0; i < 100 && !recorder.events.contains("finish"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return recorder;
	}

	@Test
	public void aLinesStopsReplyBecomesBeansInOrder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Recorder recorder = run(BusPlusHelper.busServerUrl + "?m=getLineStation" + BusPlusHelper.buildParams("lineNumber=108&FBackSign=0", context));
		assertEquals("[start, success, finish]", recorder.events.toString());
		assertEquals(10, recorder.result.size());
		assertEquals("朝天门", recorder.result.get(0).getStationName());
		assertEquals("红旗河沟", recorder.result.get(9).getStationName());
	}

	@Test
	public void anErrorReplyOrNoServerBecomesTheFailure() throws Exception {
		Recorder refused = run(BusPlusHelper.busServerUrl + "?m=getLineStation&mkeys=00&key=00");
		assertEquals("[start, failure 参数错误, finish]", refused.events.toString());
		Recorder missing = run("http://203.0.113.10:1080/no/such/page");
		assertEquals(3, missing.events.size());
		assertTrue(missing.events.get(1), missing.events.get(1).startsWith("failure "));
	}
}
