package com.cylalix.wicity.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts a plug-in's screen; plug-in screens are this app's own activities, started by class name. */
public final class LauncherLoader {

	private LauncherLoader() {
	}

	public static void startLauncherActivity(Context context, String appId, String className, Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		if (extras != null)
			intent.putExtras(extras);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
