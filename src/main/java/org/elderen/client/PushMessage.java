/*
 * A plain holder for one push message with getters and setters only and no logic of its own.
 * Besides the id, api key, title, content, uri, msgId and group flag, it carries read state, time
 * and send time strings, user id, mobile number, email and an image status; no format is checked
 * on any string.
 */
package org.elderen.client;

/** One push message: as received or pulled, and as kept in the message store (read 1 = unread). */
public class PushMessage {
	private String id;
	private String apikey;
	private String title;
	private String content;
	private String uri;
	/**
	 * Per the class comment 1 means unread, and NotificationDetailsActivity writes 0 on showing a
	 * message; a new instance starts at 0, so it counts as read until set.
	 */
	private int read;
	private String time;
	private String sendtime;
	private String msgId;
	private String pushGroupFlag;
	private String userid;
	private String mobnum;
	private String email;
	private int imgSta;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApikey() {
		return apikey;
	}

	public void setApikey(String apikey) {
		this.apikey = apikey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getPushGroupFlag() {
		return pushGroupFlag;
	}

	public void setPushGroupFlag(String pushGroupFlag) {
		this.pushGroupFlag = pushGroupFlag;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobnum() {
		return mobnum;
	}

	public void setMobnum(String mobnum) {
		this.mobnum = mobnum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getImgSta() {
		return imgSta;
	}

	public void setImgSta(int imgSta) {
		this.imgSta = imgSta;
	}
}
