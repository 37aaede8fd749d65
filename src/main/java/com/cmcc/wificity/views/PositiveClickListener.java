package com.cmcc.wificity.views;

import android.view.View;

/**
 * Forwards a view click to the builder's positive listener, with the dialog and BUTTON_POSITIVE
 * (-1); that listener must not be null.
 */
public final class PositiveClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	private final CustomDialog dialog;

	public PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.positiveListener.onClick(dialog, -1);
	}

}
