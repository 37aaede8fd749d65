package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for a row's title, subtitle, arrow and icon views. It has no logic.
 */
final class ItemViewHolder {
    TextView subtitleView;
    TextView titleView;
    ImageView arrowView;
    ImageView iconView;
}
