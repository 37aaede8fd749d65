/*
 * Holds the fields of a push notification IQ, filled through its setters, and writes them back as
 * the notification element in the elderen:iq:notification namespace, the one XmppManager registers
 * its provider for. A null field is left out of the XML entirely.
 */
package org.elderen.client;

import org.jivesoftware.smack.packet.IQ;

/** The <notification xmlns='elderen:iq:notification'> IQ that the push server sends. */
public class NotificationIQ extends IQ {
	private String id;
	private String apiKey;
	private String title;
	private String message;
	private String uri;
	private String msgId;
	private String pushGroupFlag;

	@Override
	public String getChildElementXML() {
		// Children are always written in this fixed order, id first and pushGroupFlag last.
		StringBuilder buf = new StringBuilder("<notification xmlns=\"elderen:iq:notification\">");
		append(buf, "id", id);
		append(buf, "apiKey", apiKey);
		append(buf, "title", title);
		append(buf, "message", message);
		append(buf, "uri", uri);
		append(buf, "msgId", msgId);
		append(buf, "pushGroupFlag", pushGroupFlag);
		return buf.append("</notification>").toString();
	}

	/**
	 * Values are XML-escaped, so a title of a<b is written as <title>a&lt;b</title>; an empty
	 * string still gives an empty element, only null gives none.
	 */
	private static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			buf.append('<').append(name).append('>').append(org.jivesoftware.smack.util.StringUtils.escapeForXML(value)).append("</").append(name).append('>');
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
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
}
