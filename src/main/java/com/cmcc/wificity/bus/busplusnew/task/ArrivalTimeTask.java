/*
 * Adds nothing to ArrivalTimeRequest: it sends and parses the same way, reading the reply into a
 * LineArraivlTime.
 */
package com.cmcc.wificity.bus.busplusnew.task;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.data.ArrivalTimeRequest;

/** The line map's arrivleTime request. */
public class ArrivalTimeTask extends ArrivalTimeRequest {

	public ArrivalTimeTask(Context context, String url) {
		super(context, url);
	}
}
