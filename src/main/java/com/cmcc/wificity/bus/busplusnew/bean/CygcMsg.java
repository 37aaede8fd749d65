/*
 * Holds one private message or conversation entry: sender and user ids, avatar, nickname, date and
 * text as strings. The unread count is the only field with a setter.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One private message, or one conversation's latest message in the list of conversations. */
public class CygcMsg {
	private String privmsgsFromUserid;
	private String userId;
	private String headimage;
	private String nickname;
	private String privmsgsDate;
	private String privmsgsText;
	/**
	 * notRead starts at 0 and only changes through setNotRead.
	 */
	private int notRead;

	public String getPrivmsgsFromUserid() {
		return privmsgsFromUserid;
	}

	public String getUserId() {
		return userId;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPrivmsgsDate() {
		return privmsgsDate;
	}

	public String getPrivmsgsText() {
		return privmsgsText;
	}

	public int getNotRead() {
		return notRead;
	}

	public void setNotRead(int notRead) {
		this.notRead = notRead;
	}
}
