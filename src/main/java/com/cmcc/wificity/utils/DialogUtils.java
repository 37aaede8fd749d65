package com.cmcc.wificity.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** One loading dialog at a time. */
public final class DialogUtils {
	private static ProgressDialog loading;

	private DialogUtils() {
	}

	public static void showLoading(Context context, String message) {
		dismissLoading();
		loading = ProgressDialog.show(context, null, message, true, true);
	}

	public static void dismissLoading() {
		if (loading != null) {
			try {
				loading.dismiss();
			} catch (Exception e) {
			}
			loading = null;
		}
	}

	public static void dismissDialog() {
		dismissLoading();
	}
}
