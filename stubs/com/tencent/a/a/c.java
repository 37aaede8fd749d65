// Stand-in for the QQ SDK's com.tencent.a.a.c (its log): writes to android.util.Log.
package com.tencent.a.a;

import android.util.Log;

/** The SDK's log. */
public class c {
	public static void a(String tag, String message) {
		Log.i(tag, message);
	}

	public static void b(String tag, String message) {
		Log.d(tag, message);
	}
}
