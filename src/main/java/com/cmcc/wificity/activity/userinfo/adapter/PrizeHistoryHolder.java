/*
 * Holds one history row's image, name and time views for rebinding.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PrizeHistoryHolder {
	ImageView image;
	TextView nameView;
	TextView timeView;
}
