/*
 * Handles the login-code service's countdown messages and passes the final result to
 * sendCodeResult. Message 1001 cancels the service timer, then delivers lastCode if codeReceived
 * is set, or else unregisters the SMS observer and delivers an empty string. Any other message
 * code takes the same no-code path without cancelling the timer.
 */
package com.cmcc.wificity.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码结束处理器
 *
 * 停止计时；收到验证码则交出验证码，否则注销短信监听并交出空串
 */
final class CodeTimeoutHandler extends Handler
{
	final WicityLoginCodeService service;
	
	CodeTimeoutHandler(WicityLoginCodeService service )
	{
		this.service = service;
	}
	
	@Override
	public final void handleMessage( Message message )
	{
		super.handleMessage( message );
		switch ( message.what )
		{
			case 1001:
				// Cancelling stops the countdown task, so the timer posts no further messages
				// after this one.
				service.timer.cancel();
				if ( !service.codeReceived )
				{
					// smsObserver can be null, so it is only unregistered when set.
					if ( service.smsObserver != null )
						service.getContentResolver().unregisterContentObserver( service.smsObserver );
					WicityLoginCodeService.sendCodeResult( service, "" );
					return;
				}
				WicityLoginCodeService.sendCodeResult( service, service.lastCode );
				return;
		}
		if ( service.smsObserver != null )
			service.getContentResolver().unregisterContentObserver( service.smsObserver );
		WicityLoginCodeService.sendCodeResult( service, "" );
	}
}
