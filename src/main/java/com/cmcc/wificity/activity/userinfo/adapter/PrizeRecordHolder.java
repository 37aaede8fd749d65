/*
 * Holds one prize-record row's image and three text views, plus the adapter that created it.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PrizeRecordHolder {
	final PrizeRecordAdapter adapter;

	PrizeRecordHolder(PrizeRecordAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView title;
	TextView subtitle;
	TextView detail;
}
