// Stand-in for the QQ SDK's com.tencent.connect.a_2 (user info): no QQ service is reached.
package com.tencent.connect;

import com.tencent.connect.b.QQToken;
import com.tencent.tauth.b;

/** Asks for the user's info: reports the result queued with com.tencent.tauth.c.setNextResult, else cancel. */
public class a_2 {
	public a_2(QQToken token) {
	}

	public void a(b listener) {
		com.tencent.tauth.c.report(listener);
	}
}
