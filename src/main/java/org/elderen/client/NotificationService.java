/*
 * Runs the push connection for the service's lifetime. onCreate registers a receiver for the
 * SHOW_NOTIFICATION broadcast, which passes its NOTIFICATION_* extras to Notifier, and then
 * connects XmppManager on its own thread; onDestroy unregisters and disconnects.
 */
package org.elderen.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/** The push service: keeps the XMPP connection (XmppManager) and shows each SHOW_NOTIFICATION broadcast through Notifier. */
public class NotificationService extends Service {
	private XmppManager xmppManager;
	private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			new Notifier(context).notify(intent.getStringExtra("NOTIFICATION_ID"), intent.getStringExtra("NOTIFICATION_API_KEY"),
					intent.getStringExtra("NOTIFICATION_TITLE"), intent.getStringExtra("NOTIFICATION_MESSAGE"),
					intent.getStringExtra("NOTIFICATION_URI"), intent.getStringExtra("NOTIFICATION_MSGID"));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter("org.elderen.client.feinno.busmaster.SHOW_NOTIFICATION");
		// The exported flag exists from API 33; NOT_EXPORTED keeps other apps' broadcasts of this
		// action out.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(notificationReceiver, filter);
		xmppManager = new XmppManager(this);
		// connect does network I/O, which Android forbids on the main thread that onCreate runs
		// on.
		new Thread("push-connect") {
			@Override
			public void run() {
				xmppManager.connect();
			}
		}.start();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(notificationReceiver);
		// disconnect shares connect's lock, so it waits for a connect attempt still in progress.
		xmppManager.disconnect();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
