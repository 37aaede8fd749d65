// Stand-in for the plug-in host's com.tytx.plugin.ProxyActivity: here every screen is an ordinary activity.
package com.tytx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Gives the activity behind a context; the app has no proxy activity around its screens. */
public final class ProxyActivity {
	private ProxyActivity() {
	}

	public static Activity getRemoteActivity(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity))
			context = ((ContextWrapper) context).getBaseContext();
		return context instanceof Activity ? (Activity) context : null;
	}
}
