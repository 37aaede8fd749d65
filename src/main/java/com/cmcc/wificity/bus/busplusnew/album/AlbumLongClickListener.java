/*
 * Each long press toggles delete mode on the selected-image grid, keeping
 * AlbumActivity.longPressMode and the adapter's selectMode in step.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;
import android.widget.AdapterView;

final class AlbumLongClickListener implements AdapterView.OnItemLongClickListener {
	final AlbumActivity activity;
	AlbumLongClickListener(AlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.longPressMode) {
			activity.gridAdapter.setSelectMode(!activity.longPressMode);
			activity.longPressMode = false;
		} else {
			activity.gridAdapter.setSelectMode(!activity.longPressMode);
			activity.longPressMode = true;
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
