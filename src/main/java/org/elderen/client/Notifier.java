/*
 * Turns one push message into a status-bar notification whose tap opens
 * NotificationDetailsActivity with the same NOTIFICATION_* extras.
 */
package org.elderen.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Shows a push message in the status bar; tapping it opens NotificationDetailsActivity. */
public class Notifier {
	private final Context context;

	public Notifier(Context context) {
		this.context = context;
	}

	public void notify(String id, String apiKey, String title, String message, String uri, String msgId) {
		// A message titled reporter_flag is never shown.
		if ("reporter_flag".equals(title)) {
			return;
		}
		Intent intent = new Intent(context, NotificationDetailsActivity.class);
		intent.putExtra("NOTIFICATION_ID", id);
		intent.putExtra("NOTIFICATION_API_KEY", apiKey);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.putExtra("NOTIFICATION_URI", uri);
		intent.putExtra("NOTIFICATION_MSGID", msgId);
		// The context may be a receiver's rather than an activity, and starting an activity from
		// there needs NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code and notification id both come from the id's hash, so a second message with
		// the same id replaces the first notification and, through FLAG_UPDATE_CURRENT, its
		// extras; a null id hashes "null", so all id-less messages share one slot.
		int code = String.valueOf(id).hashCode();
		PendingIntent contentIntent = PendingIntent.getActivity(context, code, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(ServiceManager.notificationIcon != 0 ? ServiceManager.notificationIcon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title).setContentText(message).setContentIntent(contentIntent).setAutoCancel(true);
		// From API 26 a notification needs a channel; creating one whose id already exists does
		// not duplicate it.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("push");
		}
		// getNotification is the older name of build.
		manager.notify(code, builder.getNotification());
	}
}
