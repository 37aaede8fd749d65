/*
 * Copies the date chosen in a DatePickerDialog into the activity's birthdayCalendar, then asks the
 * activity to refresh its birthday text.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoModifyActivityNew activity;

    BirthdaySetListener(UserInfoModifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH
        activity.birthdayCalendar.set(1, year);
        activity.birthdayCalendar.set(2, monthOfYear);
        // The month is stored as given, so it keeps the picker's zero-based value (January is 0),
        // the same convention Calendar uses; updateBirthdayText runs only after all three fields
        // are set.
        activity.birthdayCalendar.set(5, dayOfMonth);
        activity.updateBirthdayText();
    }
}
