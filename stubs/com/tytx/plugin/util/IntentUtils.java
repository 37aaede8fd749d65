// Stand-in for the plug-in host's com.tytx.plugin.util.IntentUtils: plain Intent extras.
package com.tytx.plugin.util;

import java.io.Serializable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/** Puts objects into Intent extras (Parcelable or Serializable) and reads them back. */
public class IntentUtils {
	public static void putExtra(Intent intent, String key, Object value) {
		if (value instanceof Parcelable)
			intent.putExtra(key, (Parcelable) value);
		else
			intent.putExtra(key, (Serializable) value);
	}

	public static void putSerializable(Intent intent, String key, Serializable value) {
		intent.putExtra(key, value);
	}

	public static Object getExtra(Intent intent, String key) {
		Bundle extras = intent == null ? null : intent.getExtras();
		return extras == null ? null : extras.get(key);
	}

	public static Object getObjectExtra(Intent intent, String key) {
		return getExtra(intent, key);
	}
}
