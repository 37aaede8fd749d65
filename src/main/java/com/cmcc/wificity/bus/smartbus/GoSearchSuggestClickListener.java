/*
 * Acts on a tapped search suggestion: its name is first copied into the search box. A name that
 * passes isPositiveInt is treated as a line number and looked up over HTTP, with
 * activity.lineCallback handling the reply. Any other name closes the search and opens
 * NewSmartBusMainActivity on page 1 with the name as the station.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;
import com.cmcc.wificity.bus.busplusnew.data.HttpRequestTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.ProxyActivity;

final class GoSearchSuggestClickListener implements AdapterView.OnItemClickListener {
	final GoSearchActivity activity;

	GoSearchSuggestClickListener(GoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		String line = ((SearchInfo) ((Adapter) adapterView.getAdapter()).getItem(i)).getName();
		this.activity.searchInput.setText(line);
		if (BusPlusHelper.isPositiveInt(line)) {
			this.activity.keyword = this.activity.searchInput.getText().toString();
			// All whitespace is stripped from the number in the query, while keyword keeps the
			// text exactly as typed.
			String lineParam = "lineNumber="
					+ this.activity.keyword.replaceAll("\\s*", "");
			String lineUrl = this.activity.lineSearchUrls + BusPlusHelper.buildParams(lineParam, activity.getActivity());
			HttpRequestTask task = new HttpRequestTask(this.activity.getActivity(), lineUrl);
			task.callback = this.activity.lineCallback;
			task.request();
		} else {
			this.activity.finish();
			Intent intent = new Intent(this.activity.getActivity(), NewSmartBusMainActivity.class);
			intent.putExtra("pageNo", 1);
			intent.putExtra("station", line);
			ProxyActivity.getRemoteActivity(this.activity.getActivity()).startActivity(intent);
		}
	}
}
