/*
 * Passes the tapped position and the matching entry of the screen's areas array to toggleArea, so
 * the grid's positions must line up with that array.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

/** Toggles the tapped interest of the interests grid. */
final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final UserinfoXihaoActivity activity;

	AreaItemClickListener(UserinfoXihaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserinfoXihaoActivity.toggleArea(activity, activity.areas[position], position);
	}
}
