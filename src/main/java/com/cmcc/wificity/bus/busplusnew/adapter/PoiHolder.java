/*
 * Holds the location icon and the name and address views of one place row, so PoiListAdapter looks
 * them up only once per row.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PoiHolder {

    ImageView locationIcon;
    // 名称
    TextView nameText;
    // 地址
    TextView addressText;

}
