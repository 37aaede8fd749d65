/*
 * Holds one entry of the user's lottery history, with every field a string set one by one. The
 * date, prize name and prize URL have getters for display. The hit flag, prize id, description and
 * the user's id, name and phone are only stored. An unset field reads as null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One entry of the user's lottery history (mkt_lty_myJoinHis_list_req). */
public class PrizeHistoryBean {
	private String isHit;
	/**
	 * ltyDt is returned as the same string that was set, and no date parsing happens here.
	 */
	private String ltyDt;
	private String prizeDesc;
	private String prizeId;
	private String prizeName;
	private String prizeUrl;
	private String userId;
	private String username;
	private String userTel;

	public void setIsHit(String isHit) {
		this.isHit = isHit;
	}

	public String getLtyDt() {
		return ltyDt;
	}

	public void setLtyDt(String ltyDt) {
		this.ltyDt = ltyDt;
	}

	public void setPrizeDesc(String prizeDesc) {
		this.prizeDesc = prizeDesc;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public String getPrizeUrl() {
		return prizeUrl;
	}

	public void setPrizeUrl(String prizeUrl) {
		this.prizeUrl = prizeUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}
}
