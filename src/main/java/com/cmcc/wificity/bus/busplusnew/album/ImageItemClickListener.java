/*
 * Toggles one image in ImageActivity's grid. A picked image is dropped from selectedPaths,
 * positions and ids, and an unpicked one is added to all three unless the limit is reached.
 * Afterwards both grids are refreshed and the count label is updated.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cmcc.wificity.bus.core.views.CustomToast;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final ImageActivity activity;
	ImageItemClickListener(ImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ImageBean bean = (ImageBean) parent.getAdapter().getItem(position);
		if (bean.isStatus()) {
			bean.setStatus(false);
			activity.selectedPaths.remove(bean.getUrl());
			activity.positions.remove(bean.getUrl());
			activity.ids.remove(bean.getUrl());
		} else {
			// The cap is checked only when adding, so deselecting works at any count; e.g. with
			// limit 2 and two picked, a third tap shows a toast and returns before any state
			// changes.
			if (activity.selectedPaths.size() == activity.limit) {
				CustomToast.makeText(activity.getActivity(), "最多选择" + activity.limit + "张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			bean.setStatus(true);
			activity.selectedPaths.add(bean.getUrl());
			activity.positions.put(bean.getUrl(), position);
			activity.ids.put(bean.getUrl(), id);
		}
		activity.imageAdapter.notifyDataSetChanged();
		
		// The picked-image adapter is built on the first change and wraps selectedPaths directly,
		// so later changes only need a refresh.
		if (activity.selectedAdapter == null) {
			activity.selectedAdapter = 
					new SelectedImageAdapter(activity, activity.getActivity(), activity.selectedPaths);
			activity.selectedGrid.setAdapter(activity.selectedAdapter);
		} else {
			activity.selectedAdapter.notifyDataSetChanged();
		}
		activity.countView.setText(activity.selectedPaths.size() + "/" + activity.limit);
	}
}
