// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: no share service is reached.
package cn.sharesdk.framework;

import android.content.Context;

/** Hands out stand-in platforms by name. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
