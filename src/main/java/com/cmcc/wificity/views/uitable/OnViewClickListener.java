/*
 * Callback that receives the UIButton view that was clicked.
 */
package com.cmcc.wificity.views.uitable;

import android.view.View;

public interface OnViewClickListener {
	
	/**
	 * 按钮点击
	 * 
	 * @param button
	 */
	void onClick(View button);
}
