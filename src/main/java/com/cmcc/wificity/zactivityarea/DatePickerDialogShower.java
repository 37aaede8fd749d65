/*
 * A DatePickerDialog that also keeps the sign-up form activity; the date, listener and context go
 * straight to the platform dialog.
 */
package com.cmcc.wificity.zactivityarea;

import android.app.DatePickerDialog;
import android.content.Context;

/** The sign-up form's date picker. */
final class DatePickerDialogShower extends DatePickerDialog {
	final AAVoteJoinActivity activity;

	DatePickerDialogShower(AAVoteJoinActivity activity, Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
		this.activity = activity;
	}
}
