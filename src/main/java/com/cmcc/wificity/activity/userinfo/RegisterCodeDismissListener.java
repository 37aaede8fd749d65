/*
 * Dialog button handler used by RegisterCodeListener's message dialog; a click only dismisses the
 * dialog, and the stored listener reference is not read here.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class RegisterCodeDismissListener implements DialogInterface.OnClickListener{

	final RegisterCodeListener listener;

	RegisterCodeDismissListener(RegisterCodeListener listener) {
	        this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
	    d.dismiss();
	}
	
}
