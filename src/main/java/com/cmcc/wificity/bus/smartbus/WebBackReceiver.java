/*
 * Handles the back broadcast: it steps back in the WebView while there is history and the page is
 * not homeUrl. Otherwise it calls onFragmentBtnClick(0) on the fragment's context, which must
 * implement FragmentButtonListener.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WebBackReceiver extends BroadcastReceiver
{
	final SmartBusWebFragment fragment;
	
	WebBackReceiver(SmartBusWebFragment fragment)
	{
		this.fragment = fragment;
	}
	
	/**
	 * 广播接收器
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (fragment.webView.canGoBack() && !fragment.webView.getUrl().equals(fragment.homeUrl))
		{
			fragment.pendingBackAction = new WebBackRunnable(this);
			if (!fragment.handleCurrentUrl())
			{
				fragment.pendingBackAction.run();
			}
		}
		else
		{
			// 使用已经定义的监听器
			((FragmentButtonListener) fragment.context).onFragmentBtnClick(0);
		}
	}
}
