package com.cmcc.wificity.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.util.List;

/** Sizes in dp, the task on top, and the pages' requests to open a screen. */
public final class DensityUtils {
	private DensityUtils() {
	}

	public static int dip2px(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(int dp) {
		return dip2px(dp);
	}

	/** The activity on top of the running task, or null. */
	public static ComponentName getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return null;
		}
		return tasks.get(0).topActivity;
	}

	/**
	 * Opens what a page asks for: an http address in the browser, otherwise a screen of this app
	 * by class name, with "?name=value&..." passed as string extras.
	 */
	public static void handleRedirect(Context context, String target) {
		if (target == null || target.length() == 0) {
			return;
		}
		Intent intent;
		if (target.startsWith("http")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
		} else {
			int query = target.indexOf('?');
			intent = new Intent();
			intent.setClassName(context, query < 0 ? target : target.substring(0, query));
			if (query >= 0) {
				for (String pair : target.substring(query + 1).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
					}
				}
			}
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void openRedirect(Context context, String target) {
		handleRedirect(context, target);
	}
}
