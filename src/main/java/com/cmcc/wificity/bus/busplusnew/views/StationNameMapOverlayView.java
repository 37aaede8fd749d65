package com.cmcc.wificity.bus.busplusnew.views;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Class StationNameMapOverlayView.
 */
public class StationNameMapOverlayView extends LinearLayout {

	/** The context. */
	private Context context;

	/** The title view. */
	private TextView titleView;

	/** The title. */
	private String title;

	/**
	 * Instantiates a new station name map overlay view.
	 * 
	 * @param context
	 *            the context
	 * @param stationName
	 *            the station name
	 */
	public StationNameMapOverlayView(Context context, String stationName) {
		super(context);
		// Must be set before init(), which copies title into the label; assigning it afterwards
		// would not update the text.
		this.title = stationName;
		init(context);
	}

	/**
	 * Instantiates a new station name map overlay view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public StationNameMapOverlayView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// No station name is given here, so title is still null when init() applies it.
		init(context);
	}

	/**
	 * Instantiates a new station name map overlay view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public StationNameMapOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Inits the view.
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		this.context = context;
		// Passing this as root adds the inflated layout as children of this view, which is why
		// findViewById below finds station_name.
		View.inflate(this.context, R.layout.stationname_map_overlay, this);
		titleView = (TextView) findViewById(R.id.station_name);
		titleView.setText(title);
	}

}
