/*
 * Closes the message screen: a click on the title bar's close button calls finish on the held
 * MessageActivity.
 */
package com.cmcc.wificity.message.person;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 标题栏关闭按钮单击事件
 * 
 */
final class CloseClickListener implements OnClickListener {

	final MessageActivity activity;
	
	CloseClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
