package com.cmcc.wificity.activity.userinfo.bean;

/** Lottery chances left and wins so far (mkt_qqjnzj_sts_req). */
public class PrizeStatsBean {
	private final int left;
	private final int winCount;

	public PrizeStatsBean(int left, int winCount) {
		this.left = left;
		this.winCount = winCount;
	}

	public int getLeft() {
		return left;
	}

	public int getWinCount() {
		return winCount;
	}
}
