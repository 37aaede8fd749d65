// Stand-in for the QQ SDK's com.tencent.connect.a.a (usage report): nothing is reported.
package com.tencent.connect.a;

import android.content.Context;

import com.tencent.connect.b.QQToken;

/** The SDK's usage report, which sends nothing here. */
public class a {
	public static void b(Context context, QQToken token) {
	}
}
