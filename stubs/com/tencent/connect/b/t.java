// Stand-in for the QQ SDK's com.tencent.connect.b.t (sign-in): no QQ service is reached.
package com.tencent.connect.b;

import android.app.Activity;

import com.tencent.tauth.b;

/** Signs in: reports the result queued with com.tencent.tauth.c.setNextResult, else cancel. */
public class t {
	public final QQToken a_3;

	public t(QQToken token) {
		a_3 = token;
	}

	public void a(Activity activity, Object fragment, String scope, b listener) {
		com.tencent.tauth.c.report(listener);
	}
}
