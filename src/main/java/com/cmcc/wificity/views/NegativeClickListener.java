package com.cmcc.wificity.views;

import android.view.View;

/**
 * Forwards a view click to the builder's negative listener, with the dialog and BUTTON_NEGATIVE
 * (-2); that listener must not be null.
 */
public final class NegativeClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	private final CustomDialog dialog;

	public NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, -2);
	}

}
