package com.cmcc.wificity.activity.userinfo.bean;

/** A plain answer of the account server: its result code and the text that goes with it. */
public class CollectionResp {
	private final String result;
	private final String resultdesc;

	public CollectionResp(String result, String resultdesc) {
		this.result = result;
		this.resultdesc = resultdesc;
	}

	public String getResult() {
		return result;
	}

	public String getResultdesc() {
		return resultdesc;
	}
}
