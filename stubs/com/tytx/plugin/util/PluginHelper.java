// Stand-in for the plug-in host's com.tytx.plugin.util.PluginHelper: an ordinary app has no plug-in state to set up.
package com.tytx.plugin.util;

import android.content.Context;

/** Plug-in setup and sync calls, which have nothing to do outside the host. */
public class PluginHelper {
	public static void init(Context context) {
	}

	public static void sync(Context context) {
	}
}
