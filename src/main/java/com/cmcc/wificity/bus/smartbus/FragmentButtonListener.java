/*
 * Callback contract through which a page hands a button click, identified only by an int, to
 * whoever implements it.
 */
package com.cmcc.wificity.bus.smartbus;

/**
 * 页面按钮点击事件
 *
 */
public interface FragmentButtonListener {

	public abstract void onFragmentBtnClick(int i);
}
