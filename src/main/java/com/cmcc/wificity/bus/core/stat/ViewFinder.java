package com.cmcc.wificity.bus.core.stat;

import android.view.View;

/**
 * Finds a child view by id.
 */
public final class ViewFinder {
	public static View find(View parent, int id) {
		return parent.findViewById(id);
	}

	public static View findView(View parent, int id) {
		return parent.findViewById(id);
	}
}
