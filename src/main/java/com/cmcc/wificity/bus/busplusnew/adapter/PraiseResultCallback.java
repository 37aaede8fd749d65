/*
 * Final step of praising a topic. When the server answers "1", the row's praise counter is
 * incremented, turned red and given an icon, and the model item is updated to match. Any other
 * answer, and any failure, leaves the row unchanged.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class PraiseResultCallback implements ResultCallback {
	
	final PraiseRequestCallback parent;
	
	private final TextView view;
	private final int position;
	
	PraiseResultCallback(PraiseRequestCallback parent, TextView view, int position) {
		this.parent = parent;
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onStart() {
		
	}

	@Override
	public final void onSuccess(Object result) {
		if ("1".equals((String) result)) {
			// The count is read back from the displayed text, so "7" becomes 8; text that is not a
			// number throws NumberFormatException.
			int count = Integer.parseInt(view.getText()
					.toString());
			count++;
			view.setTextColor(0xffff0000);
			Resources resources = parent.owner.context
					.getResources();
			Drawable img = resources
					.getDrawable(2130903740);
			// setCompoundDrawables draws nothing unless the drawable's bounds are set first, so
			// the drawable's minimum size is used.
			img.setBounds(0, 0,
					img.getMinimumWidth(),
					img.getMinimumHeight());
			view.setCompoundDrawables(img, null,
					null, null);
			view.setText(count + "");
			
			// Updating the model matters because getView rebinds the counter from getPraiseCount;
			// without this, the next redraw would show the old number.
			parent.owner.getItem(position).setPraiseCount(count);
		}
	}

	@Override
	public final void onFailure(String error) {
		
	}

	@Override
	public final void onFinish() {
		
	}

}
