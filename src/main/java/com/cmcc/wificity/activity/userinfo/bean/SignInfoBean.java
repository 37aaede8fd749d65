/*
 * Both values are fixed at construction, and UserSignInfoListener copies them into
 * UserSignActivity. attDays stays a string.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** A user's sign-in record (award.queryAttInfo). */
public class SignInfoBean {
	private final String attDays;
	private final boolean attToday;

	public SignInfoBean(String attDays, boolean attToday) {
		this.attDays = attDays;
		this.attToday = attToday;
	}

	public String getAttDays() {
		return attDays;
	}

	public boolean isAttToday() {
		return attToday;
	}
}
