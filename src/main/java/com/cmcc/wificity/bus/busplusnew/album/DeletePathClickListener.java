/*
 * Removes one path from the selected-image grid when its mark is clicked, then updates the count
 * label and refreshes the grid.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;

final class DeletePathClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final String path;
	DeletePathClickListener(ImageGridAdapter adapter, String url) {
		this.adapter = adapter;
		path = url;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.selectedPaths.remove(path);
		// Removing the last path also leaves delete mode, so the next long press turns it on
		// again.
		if (adapter.selectedPaths.isEmpty()) {
			adapter.selectMode = false;
			adapter.activity.longPressMode = false;
		}
		adapter.activity.countView.setText(adapter.selectedPaths.size() + "/" + adapter.activity.limit);
		adapter.notifyDataSetChanged();
	}
}
