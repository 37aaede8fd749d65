/*
 * makeToast maps milliseconds onto the two toast lengths: 3000 gives long, 2000 or less gives
 * short. makeText passes a Toast length constant through as is.
 */
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.widget.Toast;

/** Toasts; makeToast takes its duration in milliseconds. */
public final class NewToast {

	public static Toast makeToast(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
