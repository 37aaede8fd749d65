/*
 * Holds one reply to a comment. Every field except status has a setter, so a reply can be filled
 * in locally while status stays read-only.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One reply to a comment. */
public class CygcReplyBean {
	private String postid;
	private String userid;
	private String username;
	private String date;
	private String content;
	/**
	 * status has only a getter, so it stays null on a bean built through the setters.
	 */
	private String status;

	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}
}
