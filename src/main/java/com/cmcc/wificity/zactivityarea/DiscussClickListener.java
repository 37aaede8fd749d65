/*
 * A click on the attached view calls submitComment on the AADiscussActivity given at construction.
 */
package com.cmcc.wificity.zactivityarea;

import android.view.View;

final class DiscussClickListener implements View.OnClickListener {

	final AADiscussActivity activity;
	
	DiscussClickListener(AADiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.submitComment();
	}

}
