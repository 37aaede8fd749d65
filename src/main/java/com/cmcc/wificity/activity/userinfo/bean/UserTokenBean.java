/*
 * One token of the user's list, passed in a List to UserTokenActivity.setTokenList by
 * TokenListListener. Its four strings, including the image reference and creatTime, are stored as
 * given and read back unchanged. Unset fields are null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One gate token the user holds (grade.getUserRoomInfo). */
public class UserTokenBean {
	private String token;
	private String tokenImg;
	private String tokenRemark;
	private String creatTime;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTokenImg() {
		return tokenImg;
	}

	public void setTokenImg(String tokenImg) {
		this.tokenImg = tokenImg;
	}

	public String getTokenRemark() {
		return tokenRemark;
	}

	public void setTokenRemark(String tokenRemark) {
		this.tokenRemark = tokenRemark;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
}
