/*
 * Date picker for the birthday field of UserInfoModifyActivityNew; it keeps a reference to that
 * activity and relabels the positive button with one of the activity's string resources, using the
 * dialog itself as the click handler.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.DatePickerDialog;
import android.content.Context;

public final class BirthdayPickerDialog extends DatePickerDialog {

  final UserInfoModifyActivityNew activity;

  public BirthdayPickerDialog(UserInfoModifyActivityNew activity, Context context, android.app.DatePickerDialog.OnDateSetListener ondatesetlistener, int year, int monthOfYear, int dayOfMonth)
  {
    super(context, ondatesetlistener, year, monthOfYear, dayOfMonth);
    this.activity = activity;
    setButton(activity.getString(2131558791), this);
  }
}
