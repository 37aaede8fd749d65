/*
 * Returns the paths picked in ImageActivity to AlbumActivity as the "datalist" string list with
 * RESULT_OK, and AlbumActivity appends them to its own selection. With nothing picked it shows a
 * toast and stays open.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cmcc.wificity.bus.core.views.CustomToast;

final class ConfirmSelectionClickListener implements View.OnClickListener {
	final ImageActivity activity;
	ConfirmSelectionClickListener(ImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (activity.selectedPaths.size() == 0) {
			CustomToast.makeText(activity.getActivity(), "请选择1张图片", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("datalist", activity.selectedPaths);
			activity.getActivity().setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
