/*
 * Click handler that forwards a click to the button's OnViewClickListener, passing the UIButton
 * itself; does nothing while none is set.
 */
package com.cmcc.wificity.views.uitable;

import android.view.View;

final class UIButtonClickListener implements View.OnClickListener {
	final UIButton button;
	
	UIButtonClickListener(UIButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		if (this.button.listener != null) {
			this.button.listener.onClick(this.button);
		}
	}
	
}
