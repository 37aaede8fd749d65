/*
 * Parses a sign-in answer into one immutable object: the result code and error number from the top
 * level, and the session and profile fields from "result". Values can only be read back through
 * the getters.
 */
package com.cmcc.wificity.login.loginbean;

import org.json.JSONObject;

import com.cylalix.wicity.core.StringUtil;

/** A sign-in answer of the account server (account.login, account.createCustmer): result code and the session. */
public class Wicityer {
	/**
	 * Shared across the whole process; parse never assigns it.
	 */
	public static Wicityer wicityer;
	private String retCode;
	private int errorNumber;
	private String token;
	private String ticket;
	private String userId;
	private String userType;
	private String name;
	private String phone;
	private String mail;
	private String loginTimes;
	private String realNameAuthStatus;
	private String city;

	/** Reads {"retCode","errorNumber","result":{tokenId, ticket, userId, userType, nickname, phone, email, loginTimes, realNameAuthStatus, city}}. */
	public static Wicityer parse(JSONObject json) {
		// A null object yields null, so callers must check before reading the code.
		if (json == null)
			return null;
		Wicityer w = new Wicityer();
		w.retCode = StringUtil.optString(json, "retCode");
		// optInt gives 0 when the key is missing or not a number.
		w.errorNumber = json.optInt("errorNumber");
		JSONObject result = json.optJSONObject("result");
		// Without "result", only the code and error number are set and all session fields stay
		// null.
		if (result != null) {
			// The server's "tokenId" key becomes the token.
			w.token = StringUtil.optString(result, "tokenId");
			w.ticket = StringUtil.optString(result, "ticket");
			w.userId = StringUtil.optString(result, "userId");
			w.userType = StringUtil.optString(result, "userType");
			// The server's "nickname" key becomes the name.
			w.name = StringUtil.optString(result, "nickname");
			w.phone = StringUtil.optString(result, "phone");
			w.mail = StringUtil.optString(result, "email");
			w.loginTimes = StringUtil.optString(result, "loginTimes");
			w.realNameAuthStatus = StringUtil.optString(result, "realNameAuthStatus");
			w.city = StringUtil.optString(result, "city");
		}
		return w;
	}

	public String getWicityerRet() { return retCode; }
	public int getErrorNumber() { return errorNumber; }
	public String getWicityerToken() { return token; }
	public String getmWicityerTicket() { return ticket; }
	public String getWicityerUserId() { return userId; }
	public String getmWicityerUserType() { return userType; }
	public String getWicityerName() { return name; }
	public String getWicityerPhone() { return phone; }
	public String getWicityerMail() { return mail; }
	public String getmLoginTimes() { return loginTimes; }
	public String getMrealNameAuthStatus() { return realNameAuthStatus; }
	public String getmCity() { return city; }
}
