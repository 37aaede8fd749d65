/*
 * Back step queued by the fragment's back button, doing what WebBackRunnable does: it sets
 * backPressed, closes through the remote activity on an advisory URL, and otherwise goes back in
 * WebView history.
 */
package com.cmcc.wificity.bus.smartbus;

import com.tytx.plugin.ProxyActivity;

final class WebGoBackRunnable implements Runnable
{
	private final SmartBusWebFragment fragment;
	
	WebGoBackRunnable(SmartBusWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		fragment.backPressed = true;
		String currentUrl = fragment.webView.getUrl();
		if (fragment.isAdvisoryUrl(currentUrl))
		{
			if (ProxyActivity.getRemoteActivity(fragment.context) instanceof FragmentButtonListener)
				{((FragmentButtonListener)ProxyActivity.getRemoteActivity(fragment.context)).onFragmentBtnClick(0);}
		}
		else
		{
			fragment.webView.goBack();
		}
	}
}
