/*
 * Finishes AlbumActivity with RESULT_OK and the chosen paths in the "datalist" extra, or shows a
 * toast when none are chosen. Nothing happens until the grid adapter exists, which is after the
 * first images come back from ImageActivity.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cmcc.wificity.bus.core.views.CustomToast;

final class ConfirmAlbumClickListener implements View.OnClickListener {
	final AlbumActivity activity;
	ConfirmAlbumClickListener(AlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.gridAdapter != null) {
			// getSelectedPaths returns the list the adapter was built from, which is this
			// activity's selectedPaths, so the reference stays the same.
			activity.selectedPaths = activity.gridAdapter.getSelectedPaths();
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
}
