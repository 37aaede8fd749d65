package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;

import java.lang.reflect.Field;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import standin.BusServer;
import standin.StandInServer;

/** Fresh local stores, the stand-in server at a fixed hour, and what the bus server was asked. */
public final class BusLinesTestSupport {
	private BusLinesTestSupport() {
	}

	public static void reset(int hour, int minute) throws Exception {
		StandInServer.start();
		BusServer.clock = ZonedDateTime.of(2024, 5, 6, hour, minute, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
		BusServer.feedback.clear();
		BusPlusHelper.loadingDialog = null;
		BusPlusHelper.latitude = 29.606524;
		BusPlusHelper.longitude = 106.519165;
		freshStores();
	}

	/** The bus part's local stores (the three databases and the settings) opened anew by the running application, no picture kept in memory. */
	public static void freshStores() throws Exception {
		Field pictures = com.cmcc.wificity.bus.core.views.WebImageView.class.getDeclaredField("sharedMemoryCache");
		pictures.setAccessible(true);
		((android.util.LruCache<?, ?>) pictures.get(null)).evictAll();
		for (Class<?> type : new Class<?>[] {SmartBusDatabase.class, SmartBusInputDb.class, SmartBusRemindDb.class, SmartBusPrefs.class}) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					if (field.get(null) instanceof android.database.sqlite.SQLiteOpenHelper)
						((android.database.sqlite.SQLiteOpenHelper) field.get(null)).close();
					field.set(null, null);
				}
			}
		}
	}

	/** The bus server methods asked so far (m=...), oldest first. */
	public static List<String> asked() {
		List<String> methods = new ArrayList<String>();
		synchronized (StandInServer.class) {
			for (StandInServer.Request request : StandInServer.received)
				if ("203.0.113.10:1080".equals(request.host) && request.param("m") != null)
					methods.add(request.param("m"));
		}
		return methods;
	}

	/** The text of the last custom toast shown, or null. */
	public static String toast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(com.cmcc.cqcity.busmaster.R.id.textInfo)).getText().toString();
	}

	public static int count(String method) {
		int n = 0;
		for (String m : asked())
			if (m.equals(method))
				n++;
		return n;
	}

	/** The bus home's floating gift once it floats. */
	public static android.view.View floatingGift(final NewSmartBusMainActivity home) throws Exception {
		com.cmcc.wificity.activity.AccountTestSupport.waitFor(() -> home.giftRunning);
		return home.giftImageView;
	}
}
