package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

/** Asks where one bus is on its line (m=arrivleRemind); the reply reads like arrivleTime's. */
public class ArrivalRemindRequest extends ArrivalTimeRequest {

	public ArrivalRemindRequest(Context context, String url) {
		super(context, url);
	}
}
