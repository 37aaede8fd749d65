package com.cmcc.wificity.message.person;

/**
 * 二级菜单过滤事件
 * 
 */
public interface FilterListener {
	
	/**
	 * 选中过滤项回调
	 * 
	 * @param selectedText		选中值
	 */
	public void onFilterSelected(String selectedText);
	
}
