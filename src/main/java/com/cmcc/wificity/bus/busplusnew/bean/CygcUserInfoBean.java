/*
 * Holds one community user's profile and unread counts as plain mutable fields. Each getter
 * returns its field as last set, and each setter stores its argument unchanged with no checks.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** A community user's profile and unread counts. */
public class CygcUserInfoBean {
	private String headimage;
	private String nickname;
	private String signature;
	private String postNumber;
	/**
	 * Kept as a string while the count beside it is an int, so callers compare it as text; it
	 * stays null until set.
	 */
	private String privmsg_flag;
	/**
	 * Primitive int, so an object whose setter was never called reports 0 rather than null.
	 */
	private int new_privmsg_number;
	/**
	 * Also a primitive int, defaulting to 0 when never set.
	 */
	private int dynamic_flag;

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getPostNumber() {
		return postNumber;
	}

	public void setPostNumber(String postNumber) {
		this.postNumber = postNumber;
	}

	public String getPrivmsg_flag() {
		return privmsg_flag;
	}

	public void setPrivmsg_flag(String privmsg_flag) {
		this.privmsg_flag = privmsg_flag;
	}

	public int getNew_privmsg_number() {
		return new_privmsg_number;
	}

	public void setNew_privmsg_number(int new_privmsg_number) {
		this.new_privmsg_number = new_privmsg_number;
	}

	public int getDynamic_flag() {
		return dynamic_flag;
	}

	public void setDynamic_flag(int dynamic_flag) {
		this.dynamic_flag = dynamic_flag;
	}
}
