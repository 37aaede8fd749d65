// Stand-in for the QQ SDK's com.tencent.tauth.Tencent: the public face of com.tencent.tauth.c.
package com.tencent.tauth;

import android.content.Context;

/** Hands its calls on to the SDK's object c. */
public class Tencent {
	private final c api;

	private Tencent(c api) {
		this.api = api;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(c.a(appId, context));
	}

	public boolean c() {
		return api.c();
	}

	public void a() {
		api.a();
	}

	public void b() {
		c.b();
	}
}
