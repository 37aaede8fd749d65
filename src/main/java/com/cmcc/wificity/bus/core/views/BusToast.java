package com.cmcc.wificity.bus.core.views;

import android.content.Context;

/**
 * Short message toast for the bus screens, drawn as a CustomToast.
 */
public final class BusToast {
	public static CustomToast makeText(Context context, CharSequence text) {
		return CustomToast.makeCustomToast(context, text);
	}
}
