// Stand-in for the plug-in host's com.tytx.plugin.util.IntentHelper: plain Intent extras.
package com.tytx.plugin.util;

import android.content.Intent;

/** Puts an object into an Intent's extras as IntentUtils does. */
public class IntentHelper {
	public static void putExtra(Intent intent, String key, Object value) {
		IntentUtils.putExtra(intent, key, value);
	}
}
