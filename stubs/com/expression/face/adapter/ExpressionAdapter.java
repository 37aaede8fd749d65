// Stand-in for the emoji pack's com.expression.face.adapter.ExpressionAdapter: the face picker grid.
package com.expression.face.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.face.emoji.data.FaceData;
import com.face.emoji.util.FaceConverter;

/** One image per face, in the order of FaceData.faceNames. */
public class ExpressionAdapter extends BaseAdapter {
	private final Context context;

	public ExpressionAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return FaceData.faceNames.size();
	}

	@Override
	public Object getItem(int position) {
		return FaceData.faceNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setImageDrawable(FaceConverter.getDrawable(context, position));
		view.setContentDescription(FaceData.faceNames.get(position));
		return view;
	}
}
