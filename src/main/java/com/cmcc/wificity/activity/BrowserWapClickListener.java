/*
 * Click listener for the WAP browser screen that stores a new FinishRunnable as the activity's
 * pendingAction, replacing any earlier one, and runs it at once only when isInIMPage() is false;
 * otherwise the runnable is just left in pendingAction.
 */
package com.cmcc.wificity.activity;

import android.view.View;

final class BrowserWapClickListener implements View.OnClickListener
{
	final BrowserWapActivity activity;
	
	BrowserWapClickListener(BrowserWapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( View v )
	{
		activity.pendingAction = new FinishRunnable( this );
		// 不在IM页面时立即执行
		if ( !activity.isInIMPage() )
			activity.pendingAction.run();
	}
}
