package com.cmcc.wificity.zactivityarea.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Rows of the app filter menu: the app names. */
public class AppFilterAdapter extends ArrayAdapter<String> {
	public AppFilterAdapter(Context context, List<String> names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
