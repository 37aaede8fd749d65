/*
 * Wraps the "result" object of a vote-entry reply, keeping the reply's return code beside it. Each
 * sign-up field is read on demand by its JSON key. A missing key reads as an empty string, except
 * in getPics.
 */
package com.cmcc.wificity.zactivityarea.bean;

import org.json.JSONObject;

/** A vote entry (a sign-up) as loaded for editing. */
public class AADetailVoteInfoBean {
	private final JSONObject data;
	private final String returnCode;

	public AADetailVoteInfoBean(JSONObject data, String returnCode) {
		this.data = data;
		this.returnCode = returnCode;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getVoteName() {
		return data.optString("voteName");
	}

	public String getSchool() {
		return data.optString("school");
	}

	public String getSex() {
		return data.optString("sex");
	}

	public String getHome() {
		return data.optString("home");
	}

	public String getAge() {
		return data.optString("age");
	}

	public String getInterest() {
		return data.optString("interest");
	}

	public String getIntroduce() {
		return data.optString("introduce");
	}

	public String getPhotographer() {
		return data.optString("photographer");
	}

	public String getPhotoTime() {
		return data.optString("photoTime");
	}

	public String getPhotoProfile() {
		return data.optString("photoProfile");
	}

	public String getFoundingTime() {
		return data.optString("foundingTime");
	}

	public String getTheNumber() {
		return data.optString("theNumber");
	}

	public String getTheDeclaration() {
		// This key starts with a capital T, unlike the other keys.
		return data.optString("TheDeclaration");
	}

	public String getCommunityProfile() {
		return data.optString("communityProfile");
	}

	public String getPics() {
		// Returns null rather than an empty string when "pics" is missing, so callers can tell "no
		// pictures" apart from an empty value.
		return data.optString("pics", null);
	}
}
