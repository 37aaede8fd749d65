/*
 * Builds a dropdown menu from a layout. setup inflates the layout into a focusable, wrap-content
 * PopupWindow and wires each listed item view to a MenuClickListener, which reports the view id
 * and closes the popup. showAsDropDown then opens the popup, as wide as its anchor, under that
 * anchor; setup must run first.
 */
package com.cmcc.wificity.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupMenuHelper {
	public MenuItemCallback itemListener;
	public MenuDismissCallback dismissListener;
	PopupWindow popupWindow;

	public final void setup(Context context, Integer contentViewId,
			Integer... viewIds) {
		View view = LayoutInflater.from(context).inflate(
				contentViewId.intValue(), null);
		popupWindow = new PopupWindow(view, -2, -2, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new MenuDismissListener(this));
		// Each id must exist in the inflated layout; otherwise findViewById returns null and this
		// line throws.
		for (int i = 0; i < viewIds.length; i++)
			view.findViewById(viewIds[i].intValue()).setOnClickListener(
					new MenuClickListener(this));
	}

	public final void showAsDropDown(View view) {
		popupWindow.setWidth(view.getWidth());
		popupWindow.showAsDropDown(view);
	}
}
