package com.cmcc.wificity.bus.busplusnew;

import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;

import org.robolectric.shadows.ShadowToast;

import standin.CommunityServer;
import standin.StandInServer;

/** Logs an account in through the app's login screen, with the community stand-in freshly seeded. */
public final class CommunityTestSupport {
	public static void logIn(String account, String password) throws Exception {
		CommunityServer.reset();
		UserCentreTestSupport.logIn(account, password);
	}

	/** The newest request the server received on a path ending so. */
	public static StandInServer.Request last(String pathEnd) {
		synchronized (StandInServer.class) {
			for (int i = StandInServer.received.size() - 1; i >= 0; i--)
				if (StandInServer.received.get(i).path.endsWith(pathEnd)) return StandInServer.received.get(i);
		}
		return null;
	}

	/** The text of the newest toast (the app's toasts show it in their own view). */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null || toast.getView() == null ? null : ((TextView) toast.getView().findViewById(R.id.textInfo)).getText().toString();
	}
}
