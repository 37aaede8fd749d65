/*
 * Pairs a winner's name with the prize they won. Both fields start null and are read and written
 * only through the plain accessors below.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One winner of a gift draw (mkt_lty_myJoinHis_list_req). */
public class GiftHistory {
	private String userName;
	private String prizeName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}
}
