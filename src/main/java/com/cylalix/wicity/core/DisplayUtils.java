package com.cylalix.wicity.core;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of the device's display. */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	public static int dipToPixel(int dip) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
