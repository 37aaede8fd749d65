package com.cmcc.wificity.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog whose theme is fixed by its constructor rather than by callers.
 */
public final class CustomDialog extends Dialog {
	public CustomDialog(Context paramContext, int paramInt) {
		// fixed theme resource id; the passed value is ignored
		super(paramContext, 2131492888);
	}
}
