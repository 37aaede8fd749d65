/*
 * Dialog button handler for RegisterVerifyListener's repeated-failure message; a click only
 * dismisses the dialog, and the stored listener reference is not read here.
 */
package com.cmcc.wificity.activity.userinfo;

import android.content.DialogInterface;

final class RegisterVerifyDismissListener implements DialogInterface.OnClickListener{

	final RegisterVerifyListener listener;

	RegisterVerifyDismissListener(RegisterVerifyListener listener) {
	        this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
	    d.dismiss();
	}
	
}
