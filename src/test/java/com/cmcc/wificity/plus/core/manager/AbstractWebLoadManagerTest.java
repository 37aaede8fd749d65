package com.cmcc.wificity.plus.core.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AbstractWebLoadManagerTest {
	private static List<String> load(String url) throws Exception {
		StandInServer.start();
		final List<String> events = new ArrayList<String>();
		AbstractWebLoadManager<String> manager = new AbstractWebLoadManager<String>(RuntimeEnvironment.getApplication(), url) {
			@Override
			protected String paserJSON(String data) {
				try {
					return new JSONObject(data).optString("error");
				} catch (org.json.JSONException e) {
					return "not JSON";
				}
			}
		};
		manager.setManagerListener(new AbstractWebLoadManager.OnWebLoadAdapter<String>() {
			public void OnPaserComplete(String result) {
				events.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + "parsed " + result);
			}

			public void OnError(String error) {
				events.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + "error");
			}
		});
		manager.startManager();
		for (int i = 0; i < 100 && events.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return events;
	}

	@Test
	public void theParsedReplyOrTheErrorReachesTheListenerOnTheMainThread() throws Exception {
		assertEquals("[main parsed 0]", load(BusPlusHelper.adUrl + "ADL1").toString());
		assertEquals("[main error]", load("http://203.0.113.11:9001/no/such/page").toString());
	}
}
