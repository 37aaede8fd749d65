/*
 * When the dialog button is pressed, passes parent.owner.owner and the calendar cell date at the
 * stored index to SignCalendarActivity.supplySignIn; the which argument is not read.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class SignCalendarItemClickListener implements DialogInterface.OnClickListener {

    final MakeUpConfirmClickListener parent;
    /**
     * Position in parent.owner.cellDates, fixed when the dialog listener was built.
     */
    private final int index;

    SignCalendarItemClickListener(MakeUpConfirmClickListener parent,
		    		int index) {
    	this.parent = parent;
    	this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	SignCalendarActivity.supplySignIn(parent.owner.owner, parent.owner.cellDates[index]);
    }

}
