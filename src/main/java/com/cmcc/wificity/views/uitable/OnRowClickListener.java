/*
 * Callback that receives the position of a clicked table row.
 */
package com.cmcc.wificity.views.uitable;

public interface OnRowClickListener {
	
	void onClick(int index);
}
