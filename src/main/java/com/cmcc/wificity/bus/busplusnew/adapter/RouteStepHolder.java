/*
 * Caches the views of one route-step row, which holds three alternative sections: a walk line, a
 * bus or subway leg with its stations, line, arrival and stop count, and a transfer divider.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * view持有
 *
 *
 */
final class RouteStepHolder {
	
	LinearLayout walkRow;
	ImageView walkIcon;
	TextView walkText;
	
	LinearLayout busRow;
	ImageView busIconStart;
	ImageView busIconEnd;
	TextView entranceText;
	TextView exitText;
	TextView lineText;
	TextView arrivalText;
	TextView passText;
	
	RelativeLayout transferRow;
	
}
