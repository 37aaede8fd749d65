package com.cmcc.wificity.zactivityarea;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** Keeps the picked date in the form's calendar and shows it. */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final AAVoteJoinActivity activity;

	DateSetListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		activity.calendar.set(year, month, day);
		AAVoteJoinActivity.showSelectedDate(activity);
	}
}
