/*
 * Holds one page of private messages; totalPage is a string, and msglist may be null if never
 * filled.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** One page of private messages. */
public class CygcMsgPageBean {
	private List<CygcMsg> msglist;
	private String totalPage;

	public List<CygcMsg> getMsglist() {
		return msglist;
	}

	public String getTotalPage() {
		return totalPage;
	}
}
