/*
 * Shows the usercentre_cities string array as a plain list. A tap finishes the screen with
 * RESULT_OK and the tapped city in the "city" extra.
 */
package com.cmcc.wificity.zweather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmcc.cqcity.busmaster.R;

/** City picker: lists the cities and returns the tapped one as the "city" extra. */
public class FilghtCityListActivity extends Activity implements AdapterView.OnItemClickListener {
	private String[] cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cities = getResources().getStringArray(R.array.usercentre_cities);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same array the adapter was built from, so the tapped row and
		// the returned name always agree.
		setResult(RESULT_OK, new Intent().putExtra("city", cities[position]));
		finish();
	}
}
