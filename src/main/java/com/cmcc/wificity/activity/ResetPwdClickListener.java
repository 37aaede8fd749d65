/*
 * Click listener that forwards every click to WicityMoreResetPwd.submit(), whichever view was
 * tapped.
 */
package com.cmcc.wificity.activity;

import android.view.View;

final class ResetPwdClickListener implements View.OnClickListener
{
	final WicityMoreResetPwd activity;
	
	ResetPwdClickListener(WicityMoreResetPwd activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( View v )
	{
		activity.submit();
	}
}
