/*
 * Exercises NotificationService's push path. The service goes online at XmppServer under "gjds_"
 * plus the device id. A message pushed through PushServer must then be stored in MessageDbManager
 * and reported to StandInServer as accepted. It must also be shown as a notification whose tap
 * opens NotificationDetailsActivity and clears the unread count. A second test checks that a title
 * ending in "ξ" is still stored and is shown without that character. A third checks that switching
 * push off in the settings stops both the report and the notification. Each test destroys its
 * service at the end.
 */
package org.elderen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.UserCentreTestSupport;
import com.cmcc.wificity.activity.settings.NewSettingActivity;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;

import java.util.List;

import org.elderen.client.manager.PushUitls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.PushServer;
import standin.StandInServer;
import standin.XmppServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/**
	 * Unlike AreaTestSupport.waitFor, this only runs tasks already due on the main looper and
	 * never asserts. After up to 300 rounds, about 15 s, it returns anyway and leaves the asserts
	 * that follow to fail. The last idle runs whatever the final round posted.
	 */
	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushIsStoredShownAndOpensItsDetail() throws Exception {
		StandInServer.start();
		PushServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		// startSevice only asks for the service; Robolectric records the intent without creating
		// it, so the test builds and creates the service from that intent.
		PushUitls.startSevice(app);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create();
		final String user = "gjds_" + PhoneUtils.getDeviceId(app);
		waitFor(() -> XmppServer.isOnline(user));
		final PushServer.Message sent = PushServer.push(user, "停运通知", "118路今晚停运", "");
		final MessageDbManager store = MessageDbManager.getInstance();
		// Both the stored message and its accepted-result report must appear before the unread
		// count and notifications are checked.
		waitFor(() -> store.isExist(sent.id) && reported(sent.id));
		assertEquals(1, store.getUnreadCount(1, ""));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("停运通知", shadowOf(shown.get(0)).getContentTitle());

		// The notification's PendingIntent keeps the intent it was made from; building the detail
		// activity from it acts as the tap, after which the unread count drops to 0.
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		NotificationDetailsActivity detail = Robolectric.buildActivity(NotificationDetailsActivity.class, tap).setup().get();
		assertEquals("118路今晚停运", ((TextView) detail.findViewById(R.id.notification_details_content)).getText().toString());
		assertEquals(0, store.getUnreadCount(1, ""));
		service.destroy();
	}

	@Test
	public void aPushWhoseTitleEndsWithTheSeparatorIsStillStoredAndShown() throws Exception {
		StandInServer.start();
		PushServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
		final String user = "gjds_" + PhoneUtils.getDeviceId(app);
		waitFor(() -> XmppServer.isOnline(user));
		// The pushed title ends in "ξ" but the shown title below lacks it, so the message is kept
		// and only that last character is dropped.
		final PushServer.Message sent = PushServer.push(user, "停运通知ξ", "118路今晚停运", "");
		final MessageDbManager store = MessageDbManager.getInstance();
		waitFor(() -> store.isExist(sent.id) && reported(sent.id));
		assertTrue(store.isExist(sent.id));
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals("停运通知", shadowOf(shown.get(0)).getContentTitle());
		service.destroy();
	}

	@Test
	public void switchingPushOffInTheSettingsStopsNotifications() throws Exception {
		UserCentreTestSupport.logIn();
		PushServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
		final String user = "gjds_" + PhoneUtils.getDeviceId(app);
		waitFor(() -> XmppServer.isOnline(user));
		NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_push_toggle).performClick();
		// The toggle's effect is read back from the is_push_message preference before anything is
		// pushed.
		waitFor(() -> !PreferenceUtils.getInstance().getSettingBool("is_push_message", true));

		final PushServer.Message sent = PushServer.push(user, "停运通知", "118路今晚停运", "");
		// A short grace period of at most 20 rounds, about 1 s, for a report that is expected
		// never to arrive.
		for (int i = 0; i < 20 && !reported(sent.id); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertFalse(reported(sent.id));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A size of 0 means no notification was posted for the push.
		assertEquals(0, shadowOf(manager).size());
		service.destroy();
	}

	/**
	 * Matches a request whose path ends in "/acceptResultNotification" and whose body contains the
	 * exact text "notificationId":"<id>". The match is textual, so a body with spaces around the
	 * colon would not count.
	 */
	private static boolean reported(String id) {
		synchronized (StandInServer.class) {
			for (StandInServer.Request r : StandInServer.received) {
				if (r.path.endsWith("/acceptResultNotification") && r.bodyText().contains("\"notificationId\":\"" + id + "\"")) {
					return true;
				}
			}
		}
		return false;
	}
}
