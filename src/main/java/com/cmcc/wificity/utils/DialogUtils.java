/*
 * Forwards loading-dialog calls to BusPlusHelper; dismissDialog and dismissLoading make the same
 * call.
 */
package com.cmcc.wificity.utils;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** The account screens' loading dialog: hands on to BusPlusHelper's. */
public final class DialogUtils {

	private DialogUtils() {
	}

	public static void showLoading(Context context, String message) {
		BusPlusHelper.showLoading(context, message);
	}

	public static void dismissLoading() {
		BusPlusHelper.dismissLoading();
	}

	public static void dismissDialog() {
		BusPlusHelper.dismissLoading();
	}
}
