/*
 * Adapts BusRefreshableView's ActionListener to RefreshListener, so a retry callback from the base
 * view arrives as onRefresh with this view as its argument.
 */
package com.cmcc.wificity.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cmcc.wificity.bus.busplusnew.views.ActionListener;
import com.cmcc.wificity.bus.busplusnew.views.BusRefreshableView;

/** Pull-to-refresh layout of the activity screens, reporting to a RefreshListener. */
public class RefreshableView extends BusRefreshableView {
	public RefreshableView(Context context) {
		super(context);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshListener(final RefreshListener listener) {
		// The given listener is captured by this anonymous ActionListener, which forwards each
		// onRetry to it.
		setRefreshListener(new ActionListener() {
			@Override
			public void onRetry() {
				listener.onRefresh(RefreshableView.this);
			}
		});
	}
}
