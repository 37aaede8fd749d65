/*
 * Asks for confirmation before a make-up sign-in on a past calendar cell. A click opens a dialog
 * in the adapter's context warning that one make-up card will be used. Only the positive button
 * passes the cell position on to SignCalendarItemClickListener; cancel just closes.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.AlertDialog;
import android.view.View;

import com.cmcc.wificity.R;

final class MakeUpConfirmClickListener implements View.OnClickListener {
	final CalendarGridAdapter owner;
	private final int dayIndex;

	MakeUpConfirmClickListener(CalendarGridAdapter adapter,int position) {
		this.owner = adapter;
		this.dayIndex = position;
		return;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(this.owner.context)
				.setTitle("提示")
				.setMessage("本次补签操作将使用一张补签卡，是否确认补签？")
				.setPositiveButton("补签", new SignCalendarItemClickListener(this,this.dayIndex))
				.setNegativeButton(R.string.btn_cancel, null).create().show();
	}
}
