package com.cmcc.wificity.activity.bean;

/** One prize coupon of the user (mkt_cpn_list_req): still to claim, or claimed with its record. */
public class CouponBean {
	public String couponId;
	public String mktId;
	public String imageUrl;
	public String title;
	public String subtitle;
	public String detail;
	public boolean exchanged;
	public String prizeName;
	public String state;
	public String stateText;
	public String getTime;
	public String recordDetail;
}
