package com.cmcc.wificity.zactivityarea;

import android.content.DialogInterface;

/** Puts the chosen school into the form's school fields and closes the picker. */
final class SchoolChoiceListener implements DialogInterface.OnClickListener {
	final AAVoteJoinActivity activity;

	SchoolChoiceListener(AAVoteJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.selectedSchoolIndex = which;
		String name = activity.schools.get(which).getSchoolName();
		activity.schoolTpl1View.setText(name);
		activity.schoolTpl2View.setText(name);
		activity.schoolTpl3View.setText(name);
		dialog.dismiss();
	}
}
