/*
 * Holds one prize of the lottery list, with every field, counts and hit rate included, kept as a
 * string exactly as set. Only the prize name and image URL have getters here, and an unset field
 * reads as null.
 */
package com.cmcc.wificity.activity.userinfo.bean;

/** One prize of the lottery (mkt_lty_prize_list_req). */
public class PrizeBean {
	private String expireDt;
	private String prizeDesc;
	private String prizeHitRate;
	private String prizeId;
	private String prizeLeftNum;
	private String prizeName;
	/**
	 * Total and left counts are strings, so any arithmetic or comparison on them needs a parse
	 * first.
	 */
	private String prizeTotalNum;
	private String prizeUrl;

	public void setExpireDt(String expireDt) {
		this.expireDt = expireDt;
	}

	public void setPrizeDesc(String prizeDesc) {
		this.prizeDesc = prizeDesc;
	}

	public void setPrizeHitRate(String prizeHitRate) {
		this.prizeHitRate = prizeHitRate;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public void setPrizeLeftNum(String prizeLeftNum) {
		this.prizeLeftNum = prizeLeftNum;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public void setPrizeTotalNum(String prizeTotalNum) {
		this.prizeTotalNum = prizeTotalNum;
	}

	public String getPrizeUrl() {
		return prizeUrl;
	}

	public void setPrizeUrl(String prizeUrl) {
		this.prizeUrl = prizeUrl;
	}
}
