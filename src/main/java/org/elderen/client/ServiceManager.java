package org.elderen.client;

import android.content.Context;
import android.content.Intent;

/** Starts the push service (NotificationService) with the icon its notifications show. */
public final class ServiceManager {
	static int notificationIcon;
	private final Context context;

	public ServiceManager(Context context) {
		this.context = context;
	}

	public void setNotificationIcon(int icon) {
		notificationIcon = icon;
	}

	public void startService() {
		context.startService(new Intent(context, NotificationService.class));
	}
}
