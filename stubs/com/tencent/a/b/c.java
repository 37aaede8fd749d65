// Stand-in for the QQ SDK's com.tencent.a.b.c: holds the application context.
package com.tencent.a.b;

import android.content.Context;

/** The application context the SDK was created with. */
public class c {
	private static Context context;

	public static Context a() {
		return context;
	}

	public static void set(Context applicationContext) {
		context = applicationContext;
	}
}
