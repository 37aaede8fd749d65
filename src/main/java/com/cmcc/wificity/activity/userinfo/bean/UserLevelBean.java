package com.cmcc.wificity.activity.userinfo.bean;

/** One row of the level list (grade.getList): the level's time text, whether it is reached and its rights. */
public class UserLevelBean {
	private String time;
	private boolean hasGet;
	private String right;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isHasGet() {
		return hasGet;
	}

	public void setHasGet(boolean hasGet) {
		this.hasGet = hasGet;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}
}
