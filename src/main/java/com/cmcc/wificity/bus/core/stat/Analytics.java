/*
 * Builds usage event strings by joining page class, extra and label, and writes events and page
 * views only to the debug log. It sends nothing elsewhere.
 */
package com.cmcc.wificity.bus.core.stat;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics: builds an event string from page class, extra and label, and logs it.
 */
public final class Analytics {
	private static final String TAG = "Analytics";

	/**
	 * Plain concatenation, so ("Home", "x", "tap") gives "Home|x|tap" and a null argument appears
	 * as "null".
	 */
	public static String buildEvent(String className, String extra, String label) {
		return className + "|" + extra + "|" + label;
	}

	/**
	 * This and the next four builders return exactly the buildEvent string.
	 */
	public static String buildEventKey(String className, String extra, String label) {
		return buildEvent(className, extra, label);
	}

	public static String buildEventInfo(String className, String extra, String label) {
		return buildEvent(className, extra, label);
	}

	public static String buildEventParams(String className, String extra, String label) {
		return buildEvent(className, extra, label);
	}

	public static String buildPageUrl(String className, String extra, String label) {
		return buildEvent(className, extra, label);
	}

	public static String buildPageInfo(String className, String extra, String label) {
		return buildEvent(className, extra, label);
	}

	/**
	 * Logs only at debug level; context is not read.
	 */
	public static void onEvent(Context context, String appId, String event) {
		Log.d(TAG, appId + " event " + event);
	}

	/**
	 * recordEvent and trackEvent both pass straight to onEvent.
	 */
	public static void recordEvent(Context context, String appId, String event) {
		onEvent(context, appId, event);
	}

	public static void trackEvent(Context context, String appId, String event) {
		onEvent(context, appId, event);
	}

	public static void onPageEvent(Context context, String appId, String page) {
		Log.d(TAG, appId + " page " + page);
	}
}
