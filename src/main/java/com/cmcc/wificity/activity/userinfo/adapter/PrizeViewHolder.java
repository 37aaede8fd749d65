/*
 * Holds one prize row's image, three text views and claim button, together with the owning
 * PrizeListAdapter.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class PrizeViewHolder {
	final PrizeListAdapter adapter;
	
	PrizeViewHolder(PrizeListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView image;
    TextView title;
    TextView subtitle;
    TextView detail;
    Button button;
}
