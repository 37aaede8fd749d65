/*
 * Keeps one route row's arrival-time text view so the callback can update it later.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.TextView;

final class TimeHolder {

	TextView timeText;

}
