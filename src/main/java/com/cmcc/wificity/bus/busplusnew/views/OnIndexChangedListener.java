package com.cmcc.wificity.bus.busplusnew.views;

/**
 * The listener interface for receiving onIndexChanged events.
 */
public interface OnIndexChangedListener {

	/**
	 * On index changed.
	 * 
	 * @param curIndex
	 *            the cur index
	 */
	void onIndexChanged(int curIndex);

}
