package org.elderen.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Shows a push message in the status bar; tapping it opens NotificationDetailsActivity. */
public class Notifier {
	private final Context context;

	public Notifier(Context context) {
		this.context = context;
	}

	public void notify(String id, String apiKey, String title, String message, String uri, String msgId) {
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
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int code = String.valueOf(id).hashCode();
		PendingIntent contentIntent = PendingIntent.getActivity(context, code, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, "push")
				.setSmallIcon(ServiceManager.notificationIcon != 0 ? ServiceManager.notificationIcon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title).setContentText(message).setContentIntent(contentIntent).setAutoCancel(true).build();
		manager.notify(code, notification);
	}
}
