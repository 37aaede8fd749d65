/*
 * Back step queued by WebBackReceiver. It sets backPressed, then on an advisory URL closes through
 * the remote activity when that activity implements FragmentButtonListener; otherwise it steps
 * back in the WebView.
 */
package com.cmcc.wificity.bus.smartbus;

final class WebBackRunnable implements Runnable
{
	private final WebBackReceiver receiver;
	
	WebBackRunnable(WebBackReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run()
	{
		SmartBusWebFragment fragment = receiver.fragment;
		fragment.backPressed = true;
		String currentUrl = fragment.webView.getUrl();
		if (fragment.isAdvisoryUrl(currentUrl))
		{
			if (com.tytx.plugin.ProxyActivity.getRemoteActivity(fragment.context) instanceof FragmentButtonListener)
				{((FragmentButtonListener)com.tytx.plugin.ProxyActivity.getRemoteActivity(fragment.context)).onFragmentBtnClick(0);}
		}
		else
		{
			fragment.webView.goBack();
		}
	}
}
