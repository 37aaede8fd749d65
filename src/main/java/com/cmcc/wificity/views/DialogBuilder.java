/*
 * Plain holder for a dialog's title, message, button texts, optional content view and button
 * listeners. PositiveClickListener and NegativeClickListener read the listeners from it on click.
 */
package com.cmcc.wificity.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogBuilder {
	public Context context;
	public String title = null;
	public String message = null;
	public String positiveText = null;
	public String negativeText = null;
	public View contentView = null;
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;

	public DialogBuilder(Context paramContext) {
		this.context = paramContext;
	}
}
