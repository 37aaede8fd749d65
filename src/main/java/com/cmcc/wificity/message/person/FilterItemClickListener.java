/*
 * Handles a tap on one row of the filter popup list. It reads the row's string from the list's
 * adapter, passes it to the menu's FilterListener and then closes the popup if it is showing.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class FilterItemClickListener implements OnItemClickListener {

	final FilterPopupMenu menu;
	
	FilterItemClickListener(FilterPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final Adapter listAdapter = parent.getAdapter();
		// The cast requires every adapter item to be a String, as StringAdapter supplies.
		final String selectedText = (String) listAdapter.getItem(position);
		// With no listener set, the tap does nothing and the popup stays open.
		if (menu.listener != null) {
			menu.listener.onFilterSelected(selectedText);
			if (menu.popup != null && menu.popup.isShowing()) {
				menu.popup.dismiss();
			}
		}
	}
}
