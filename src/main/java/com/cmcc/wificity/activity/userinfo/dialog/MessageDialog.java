/*
 * Builds a plain AlertDialog from values set beforehand. Set the message and buttons first, then
 * call create, which reads them at that moment. The negative button is added only when
 * negativeText is non-null; the positive one is always added, even with null text.
 */
package com.cmcc.wificity.activity.userinfo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with a positive and an optional negative button. */
public class MessageDialog {
	public String message;
	public String negativeText;
	public DialogInterface.OnClickListener negativeListener;
	private final Context context;
	private String positiveText;
	private DialogInterface.OnClickListener positiveListener;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public AlertDialog create() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positiveText, positiveListener);
		if (negativeText != null)
			builder.setNegativeButton(negativeText, negativeListener);
		return builder.create();
	}
}
