/*
 * Supplies the filter popup's rows: each string item is shown in the text view of a
 * string_adapter_layout row, and recycled rows are reused through an ItemViewHolder tag.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

import java.util.List;

public final class StringAdapter extends ArrayAdapter<String> {

	private LayoutInflater inflater;
	private Context context;

	public StringAdapter(Context context, List<String> details) {
		// Resource id 0 is passed because getView inflates its own layout instead of using
		// ArrayAdapter's default.
		super(context, 0, details);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String item = getItem(position);
		ItemViewHolder holder = null;
		// A row is inflated only when none is recycled; the null parent means the list's layout
		// params are not applied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.string_adapter_layout, null);
			holder = new ItemViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.filter_item_text);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder that was tagged on it when it was inflated here.
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.text.setText(item);

		return convertView;
	}

}
