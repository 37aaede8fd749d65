/*
 * Holds a user's profile as text fields, filled one setter at a time by UserInfoLoadManager. The
 * setters do no checking, so any field not set stays null. Numbers such as levels and task counts
 * are kept as strings, as the answer gives them.
 */
package com.cmcc.wificity.login.loginbean;

/** A user's profile as the account server's people.getUserInfo returns it. */
public class WicityerUserInfo {
	/**
	 * The answer's top-level code. It is filled even when the profile fields are missing, so check
	 * it before reading the rest.
	 */
	private String retCode;
	private String birthday;
	private String bloodtype;
	private String maritalstatus;
	private String gender;
	private String city;
	private String avatar;
	/**
	 * Copied from the answer's "nickname" key, separate from the nickname the account list stores.
	 */
	private String nickname;
	private String usertype;
	private String like;
	private String sign;
	private String profession;
	private String phone;
	private String email;
	/**
	 * The level fields come as text. Parse currentLevelValue and nextLevelValue before any
	 * arithmetic, such as the distance to the next level.
	 */
	private String levelName;
	private String levelImgPath;
	private String currentLevelValue;
	private String nextLevelValue;
	private String nextlevelName;
	/**
	 * Task and token counts are text too, so an empty or non-numeric value would make a numeric
	 * parse throw.
	 */
	private String finishTaskCount;
	private String unfinishTaskCount;
	private String tokenCount;
	private String unclaimedTask;
	/**
	 * Copied from the answer's "thirdUid" key; it stays null when the key is absent.
	 */
	private String thirdUid;

	public String getRetCode() { return retCode; }
	public void setRetCode(String retCode) { this.retCode = retCode; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getBloodtype() { return bloodtype; }
	public void setBloodtype(String bloodtype) { this.bloodtype = bloodtype; }
	public String getMaritalstatus() { return maritalstatus; }
	public void setMaritalstatus(String maritalstatus) { this.maritalstatus = maritalstatus; }
	public String getGender() { return gender; }
	public void setGender(String gender) { this.gender = gender; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getAvatar() { return avatar; }
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getUsertype() { return usertype; }
	public void setUsertype(String usertype) { this.usertype = usertype; }
	public String getLike() { return like; }
	public void setLike(String like) { this.like = like; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getProfession() { return profession; }
	public void setProfession(String profession) { this.profession = profession; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getLevelName() { return levelName; }
	public void setLevelName(String levelName) { this.levelName = levelName; }
	public String getLevelImgPath() { return levelImgPath; }
	public void setLevelImgPath(String levelImgPath) { this.levelImgPath = levelImgPath; }
	public String getCurrentLevelValue() { return currentLevelValue; }
	public void setCurrentLevelValue(String currentLevelValue) { this.currentLevelValue = currentLevelValue; }
	public String getNextLevelValue() { return nextLevelValue; }
	public void setNextLevelValue(String nextLevelValue) { this.nextLevelValue = nextLevelValue; }
	public String getNextlevelName() { return nextlevelName; }
	public void setNextlevelName(String nextlevelName) { this.nextlevelName = nextlevelName; }
	public String getFinishTaskCount() { return finishTaskCount; }
	public void setFinishTaskCount(String finishTaskCount) { this.finishTaskCount = finishTaskCount; }
	public String getUnfinishTaskCount() { return unfinishTaskCount; }
	public void setUnfinishTaskCount(String unfinishTaskCount) { this.unfinishTaskCount = unfinishTaskCount; }
	public String getTokenCount() { return tokenCount; }
	public void setTokenCount(String tokenCount) { this.tokenCount = tokenCount; }
	public String getUnclaimedTask() { return unclaimedTask; }
	public void setUnclaimedTask(String unclaimedTask) { this.unclaimedTask = unclaimedTask; }
	public String getThirdUid() { return thirdUid; }
	public void setThirdUid(String thirdUid) { this.thirdUid = thirdUid; }
}
