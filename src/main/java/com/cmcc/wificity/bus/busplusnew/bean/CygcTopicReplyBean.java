/*
 * Holds one reply preview inside a topic-list entry: post id, text, time, author avatar and
 * nickname, a status string and a picture list. Each has a getter and setter.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** A reply shown under a topic in the topic lists. */
public class CygcTopicReplyBean {
	private String postId;
	private String postText;
	private String postTime;
	private String headimage;
	private String nickname;
	/**
	 * status is a String, so comparing it needs equals rather than ==.
	 */
	private String status;
	/**
	 * piclist may be null when no pictures were set, so check it before iterating.
	 */
	private List<String> piclist;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostText() {
		return postText;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<String> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}
}
