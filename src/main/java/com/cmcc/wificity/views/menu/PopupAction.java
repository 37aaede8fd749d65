package com.cmcc.wificity.views.menu;

/**
 * Menu entry holding its text and row layout resources. Override onClick to give the entry
 * behaviour.
 */
public class PopupAction {
	/**
	 * 默认构造器
	 * 
	 * @param textResId
	 * @param layoutResId
	 */
	public PopupAction(int textResId, int layoutResId) {
		this.textResId = textResId;
		this.layoutResId = layoutResId;
	}
	
	/**
	 * 点击
	 */
	public void onClick() {}
	
	/**
	 * 文字资源ID
	 */
	int textResId;
	
	/**
	 * 布局资源ID
	 */
	int layoutResId;
}
