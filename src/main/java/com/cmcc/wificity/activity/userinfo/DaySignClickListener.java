/*
 * Click handler for the today cell of the sign calendar; it reaches the adapter's owning activity
 * and calls its queryCompNoti.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

final class DaySignClickListener implements View.OnClickListener {
	final CalendarGridAdapter owner;

	DaySignClickListener(CalendarGridAdapter adapter) {
		this.owner = adapter;
		return;
	}

	@Override
	public final void onClick(View view) {
		SignCalendarActivity.queryCompNoti(this.owner.owner);
	}
}
