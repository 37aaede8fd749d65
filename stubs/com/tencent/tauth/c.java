// Stand-in for the QQ SDK's com.tencent.tauth.c (its main object): no QQ service is reached.
package com.tencent.tauth;

import java.util.LinkedList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.QQToken;
import com.tencent.connect.b.t;

/** The QQ session; sign-in and user-info calls report the results queued by setNextResult (a UiError fails), else cancel. */
public class c {
	/** How long the QQ service takes to answer. */
	static final long ROUND_TRIP_MS = 300;
	private static final LinkedList<Object> results = new LinkedList<Object>();
	private static c instance;
	public final t a = new t(new QQToken());

	public static c a(String appId, Context context) {
		com.tencent.a.b.c.set(context.getApplicationContext());
		if (instance == null)
			instance = new c();
		return instance;
	}

	public static void b() {
		instance = null;
	}

	/** Ends the session and drops the results queued and not yet reported. */
	public static void reset() {
		instance = null;
		results.clear();
	}

	public static void setNextResult(Object result) {
		results.add(result);
	}

	/** Reports the next queued result as the SDK does: on a later turn of the main loop, after its round trip to the QQ service. */
	public static void report(final b listener) {
		final Object result = results.poll();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result == null)
					listener.onCancel();
				else if (result instanceof UiError)
					listener.onError((UiError) result);
				else
					listener.onComplete(result);
			}
		}, ROUND_TRIP_MS);
	}

	public boolean c() {
		return a.a_3.isValid();
	}

	public void a() {
		a.a_3.a(null, "0");
		a.a_3.c = null;
	}

	public String d() {
		return a.a_3.getAccessToken();
	}

	public String e() {
		return a.a_3.c;
	}
}
