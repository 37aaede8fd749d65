package com.cmcc.wificity.lotteryticket.sms;

/** One SMS of the inbox: sender and text. */
public class SmsInfo {
	private final String number;
	private final String body;

	public SmsInfo(String number, String body) {
		this.number = number;
		this.body = body;
	}

	public String getNumber() {
		return number;
	}

	public String getBody() {
		return body;
	}
}
