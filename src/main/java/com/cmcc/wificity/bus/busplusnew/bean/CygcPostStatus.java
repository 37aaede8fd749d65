/*
 * Holds one notification about a topic: ids, titles, the acting user's nickname, a count, a read
 * flag and a time, all strings. Only the read flag has a setter.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

/** One notification: news on a topic of the user (e.g. new comments). */
public class CygcPostStatus {
	private String topicId;
	private String topicTitle;
	private String operateId;
	private String forumName;
	private String nickname;
	private String num;
	/**
	 * isread is a string rather than a boolean; setIsread lets it change after loading.
	 */
	private String isread;
	private String operateTime;

	public String getTopicId() {
		return topicId;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public String getOperateId() {
		return operateId;
	}

	public String getForumName() {
		return forumName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNum() {
		return num;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getOperateTime() {
		return operateTime;
	}
}
