/*
 * Holds app-wide static state and thin helpers: two activity lists, each reachable under more than
 * one name, a set of boolean flags, count parsers built on the inherited toInt, the package's
 * version name and the device's IPv4 address. The lists and flags are plain static fields with no
 * locking, so any code in the app can add to them or read them.
 */
package com.cmcc.wificity.utils;

import android.app.Activity;
import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** Screens of the account flows that finish together, the flags they leave for each other, and small helpers. */
public final class ActivityStack extends ConvertUtils {
	/**
	 * activities and userInfoActivities refer to this same list object, so an add through any of
	 * the three names shows through all of them.
	 */
	public static final List<Activity> activityList = new ArrayList<Activity>();
	public static final List<Activity> activities = activityList;
	public static final List<Activity> userInfoActivities = activityList;
	/**
	 * ActivityRegistry is this same list, kept apart from activityList.
	 */
	public static final List<Activity> activityRegistry = new ArrayList<Activity>();
	public static final List<Activity> ActivityRegistry = activityRegistry;

	/**
	 * Plain static booleans, false until set; nothing here resets them.
	 */
	public static boolean userInfoChanged;
	public static boolean userInfoUpdated;
	public static boolean userInfoModified;
	public static boolean bindInfoUpdated;
	public static boolean phoneUpdated;
	public static boolean loginChanged;
	public static boolean userChanged;
	public static boolean needRefresh;

	private ActivityStack() {
	}

	public static int parseCount(String count) {
		return toInt(count);
	}

	public static int countOf(String count) {
		return toInt(count);
	}

	/** The sign-in day count after today's sign-in. */
	public static int updateSignDays(String days) {
		// toInt gives 0 for null or non-numeric text, so "abc" yields 1 and "6" yields 7.
		return toInt(days) + 1;
	}

	public static String getVersion(Context context) {
		try {
			// Any failure, such as a package lookup error, ends in the empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The first IPv4 address of this device that is not loopback, or "". */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// A four-byte raw address is IPv4, so 16-byte IPv6 addresses are skipped; the
					// first match in enumeration order wins.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}
