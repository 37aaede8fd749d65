/*
 * Handles a tap on an album row. When the selection is already at the limit it shows a toast;
 * otherwise it opens ImageActivity for that bucket with request code 0 and the number of slots
 * still free.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cmcc.wificity.bus.core.views.CustomToast;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumActivity activity;
	AlbumItemClickListener(AlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// This is an equality test: with limit 5 and 5 selected the tap is refused, while with 3
		// selected ImageActivity receives a count of 2.
		if (activity.selectedPaths.size() == activity.limit) {
			String message = "最多选取" + activity.limit + "张照片";
			CustomToast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show();
		} else {
			AlbumBean album = (AlbumBean) parent.getAdapter().getItem(position);
			Intent intent = new Intent(activity.getActivity(), ImageActivity.class);
			intent.putExtra("name", album.bucketId + "");
			intent.putExtra("count", activity.limit - activity.selectedPaths.size());
			activity.startActivityForResult(intent, 0);
		}
	}

}
