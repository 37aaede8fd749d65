/*
 * Holds the child views of one arrival-time row; ArrivalTimeAdapter.getView fills it and stores it
 * as the row's tag, for station rows and gap rows alike.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArrivalItemHolder {
    RelativeLayout lineLayout;
    ImageView busIcon;
    TextView stationNameView;
    RelativeLayout timelineLayout;
    RelativeLayout stationLayout;
    LinearLayout leftInfoLayout;
    TextView minuteView;
    LinearLayout rightInfoLayout;
    RelativeLayout remindButton;
    TextView remindText;
    View dividerView;
}
