/*
 * Keeps one saved login as three strings fixed at construction. There are no setters, so a changed
 * password or avatar means a new instance.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One saved login account: name, password and avatar URL. */
public class UserLoginInfoBean {
	private final String username;
	private final String password;
	private final String user_icon;

	public UserLoginInfoBean(String username, String password, String user_icon) {
		this.username = username;
		this.password = password;
		this.user_icon = user_icon;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getUser_icon() {
		return user_icon;
	}
}
