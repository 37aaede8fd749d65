/*
 * Row click handler that reads the row's Integer tag and forwards it to the table's
 * OnRowClickListener, if one is set.
 */
package com.cmcc.wificity.views.uitable;

import android.view.View;

final class TableClickListener implements View.OnClickListener {
	final UITableView table;
	
	TableClickListener(UITableView table) {
		this.table = table;
	}

	@Override
	public final void onClick(View v) {
		if (this.table.listener != null) {
			this.table.listener.onClick((Integer) (v.getTag()));
		}
	}
}
