package com.cmcc.wificity.activity.bean;

/** One prize a coupon can be exchanged for (mkt_cpn_prize_list_req). */
public class PrizeBean2 {
	public String prizeId;
	public String prizeName;
}
