/*
 * A small view that inflates its layout into itself and shows a given string in its bus_time_type
 * label.
 */
package com.cmcc.wificity.bus.busplusnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

public class BusTimeMapOverlayView extends LinearLayout {

	private TextView textView;
	private Context context;
	private String text;

	public BusTimeMapOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BusTimeMapOverlayView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	public BusTimeMapOverlayView(Context context, String text){
		super(context);
		// Set before initViews because initViews writes it into the label; the XML constructors
		// leave it null.
		this.text = text;
		initViews(context);
	}
	
	private  void initViews(Context context){
		this.context = context;
        inflate(this.context, R.layout.bustime_ad_layout, this);
        textView = (TextView)findViewById(R.id.bus_time_type);
        textView.setText(text);
	}
}
