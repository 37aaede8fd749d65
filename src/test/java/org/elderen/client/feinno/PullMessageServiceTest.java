/*
 * Checks that PullMessageService, started by hand, fetches a logged-in user's messages from
 * PushServer through pullByLoginName. The messages must be stored under user "10001" and posted as
 * one notification each. The notification count goes from 2 to 3 after a later start, so the
 * earlier messages are not shown again. The second test checks that no pull request is made while
 * push is switched off.
 */
package org.elderen.client.feinno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PullMessageServiceTest {

	/**
	 * Runs due main-looper tasks for up to 200 rounds, about 10 s, then asserts the condition.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	/** The push service's pull requests received, oldest first. */
	private static java.util.List<StandInServer.Request> pulls() {
		java.util.List<StandInServer.Request> list = new java.util.ArrayList<StandInServer.Request>();
		synchronized (StandInServer.class) {
			for (StandInServer.Request request : StandInServer.received)
				if (request.path.startsWith("/push/service/api/android/pull"))
					list.add(request);
		}
		return list;
	}

	@Test
	public void pullsTheUsersNewMessagesStoresAndShowsThemOnce() throws Exception {
		UserCentreTestSupport.logIn();
		PushServer.reset();
		// Relies on PushServer.reset leaving at least two entries in PushServer.messages.
		final PushServer.Message first = PushServer.messages.get(0), second = PushServer.messages.get(1);
		final MessageDbManager store = MessageDbManager.getInstance();

		Robolectric.buildService(PullMessageService.class).create().startCommand(0, 1);
		waitFor(() -> store.isExist(first.id) && store.isExist(second.id));
		assertEquals(2, store.getUnreadCount(1, "10001"));
		assertEquals("10001", store.queryMessages("10001").get(0).getUserid());
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).size());
		// pulls() builds a new list on each call, so the size and the element are read from two
		// separate snapshots.
		StandInServer.Request pull = pulls().get(pulls().size() - 1);
		assertTrue(pull.path.endsWith("/android/pullByLoginName"));
		assertEquals("13800000001", pull.param("loginName"));

		final PushServer.Message third = PushServer.push("13800000001", "停运通知", "118路今晚停运", "");
		// A new service instance with startId 2; only the third message's arrival is awaited, and
		// a total of three notifications shows the first two were not posted again.
		Robolectric.buildService(PullMessageService.class).create().startCommand(0, 2);
		waitFor(() -> store.isExist(third.id));
		assertEquals(3, shadowOf(manager).size());
	}

	@Test
	public void pullsNothingWhenPushIsSwitchedOff() throws Exception {
		StandInServer.start();
		PushServer.reset();
		PreferenceUtils.getInstance().SetSettingBoolean("is_push_message", false);
		int requests = pulls().size();
		// The live threads are noted before the start, so that every thread begun after it can be
		// joined, each for up to 20 s. Because of this, the count check below runs only after any
		// pull the start launched has ended.
		java.util.Set<Thread> running = Thread.getAllStackTraces().keySet();
		Robolectric.buildService(PullMessageService.class).create().startCommand(0, 1);
		// a pull runs on a thread that the start begins: wait for every thread begun since to end
		for (Thread begun : Thread.getAllStackTraces().keySet())
			if (!running.contains(begun))
				begun.join(20000);
		assertEquals(requests, pulls().size());
	}
}
