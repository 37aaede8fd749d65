package com.cmcc.wificity.lotteryticket.sms;

import android.database.ContentObserver;
import android.os.Handler;

/** Watches the SMS store and sends message 1 to its handler on every change. */
public class SmsObserver extends ContentObserver {
	private final Handler handler;

	public SmsObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		handler.sendEmptyMessage(1);
	}
}
