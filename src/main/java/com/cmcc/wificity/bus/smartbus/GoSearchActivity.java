/*
 * Search screen for bus lines and stations. With an empty box the list shows stored search history
 * from SmartBusDatabase; each text change swaps in name suggestions from SmartBusInputDb, and
 * blanking the text returns to history. Pressing search strips all whitespace: a positive integer
 * is looked up as a line number, with the result going to lineCallback, while anything else closes
 * this screen and opens the station page of NewSmartBusMainActivity. requestLineStations and
 * openNearestStation fetch a line's stations and open the timetable of the one closest to the
 * current position; these and the dialog and toast helpers are package-private, so same-package
 * classes such as the callbacks can call them.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cmcc.wificity.bus.busplusnew.adapter.SmartBusAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.SearchInfo;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStationDetail;
import com.cmcc.wificity.bus.busplusnew.data.HttpRequestTask;
import com.cmcc.wificity.bus.busplusnew.data.StationListRequestTask;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class GoSearchActivity extends BaseFragmentActivity implements
		TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

	EditText searchInput;
	private Button searchButton;
	/**
	 * 返回
	 */
	private TextView backButton;
	/**
	 * 清楚历史记录
	 */
	private TextView clearHistoryButton;
	private TextView historyHeader;
	/**
	 * 结果listview
	 */
	private ListView resultList;

 
	/**
	 * Backing list of the history adapter; once refreshHistory has run it is never null.
	 */
	List<SmartBusDBean> list;
	private SmartBusAdapter adapter;
	/**
	 * 关键字
	 */
	String keyword;
	 
	private TextView emptyText;

 
	/**
	 * Both base URLs are fixed from BusPlusHelper.busServerUrl when the activity instance is
	 * created; request parameters are appended on each call.
	 */
	public String lineSearchUrls = new StringBuilder(String.valueOf(BusPlusHelper.busServerUrl))
			.append("?m=getLinesByLineNumber").toString();
	String stationUrl = new StringBuilder(String.valueOf(BusPlusHelper.busServerUrl))
	.append("?m=getLineStation").toString();
	 
	private LinearLayout emptyView;

	/**
	 * 计算距离
	 */
	static long calcDistance(double lat, double lng) {

		// Multiplying by 1000 before rounding up keeps fractional differences after the cast to
		// long, e.g. 12.3456 becomes 12346. Within this class the result is used only for
		// comparison in openNearestStation.
		double metre = DistanceUtil.getDistance(
				new LatLng(BusPlusHelper.latitude, BusPlusHelper.longitude),
				new LatLng(lat, lng));
		return (long) Math.ceil(metre * 1000);

	}

	/**
	 * 查找线路相关信息callback
	 */
	ResultCallback<SmartBusBean> lineCallback = new GoSearchLineCallback(
			GoSearchActivity.this);

	/**
	 * 查找站点相关信息callback
	 */
	ResultCallback<List<SmartBusStationDetail>> stationCallback = new GoSearchListCallback(
			GoSearchActivity.this);

	private void refreshHistory() {
		historyHeader.setVisibility(View.VISIBLE);
		clearHistoryButton.setVisibility(View.VISIBLE);
		if (list == null) {
			list = new ArrayList<SmartBusDBean>();
		}
		list.clear();
		list = SmartBusDatabase.getSharedInstance(getApplicationContext())
				.getHistory();
		clearHistoryButton.setText("清除搜索记录");
		// A null or empty history becomes an empty list so the adapter still has data. The header
		// and clear button are then hidden, and the empty view shows the no-history text.
		if (list == null || list.size() <= 0) {
			list = new ArrayList<SmartBusDBean>();
			historyHeader.setVisibility(View.GONE);
			clearHistoryButton.setVisibility(View.GONE);
			emptyText.setText(R.string.no_search_goto);
		}

		// Each call installs a fresh adapter and the history click listener, replacing any
		// suggestion adapter and listener set by onTextChanged.
		resultList.setEmptyView(emptyView);
		adapter = new SmartBusAdapter(getActivity(), list, false);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new GoSearchResultClickListener(
				GoSearchActivity.this));

	}

	/**
	 * 关闭加载框
	 */
	void dismissProgressDialog() {
		BusPlusHelper.dismissLoading();
	}

	/**
	 * 显示加载框
	 */
	void showProgressDialog(String message) {
		if (!getActivity().isFinishing()) {
			BusPlusHelper.showLoading(getActivity(), message);
		}
	}

	/**
	 * 查找线路的站点
	 */
	void requestLineStations(String lineNumber, String backSign) {
		// The line number and direction sign are passed through buildParams onto stationUrl, and
		// the station list arrives at stationCallback.
		String param = "lineNumber=" + lineNumber + "&FBackSign=" + backSign;
		StationListRequestTask task = new StationListRequestTask(getActivity(),
				new StringBuilder(String.valueOf(stationUrl))
				.append(BusPlusHelper.buildParams(param, getApplicationContext())).toString());
		task.callback = stationCallback;
		task.execute();
	}

	/**
	 * 打开距离当前位置最近的站点
	 */
	void openNearestStation(List<SmartBusStationDetail> stations) {
		// Linear scan for the smallest calcDistance. The list must be non-empty, or
		// stations.get(0) below throws, and every coordinate string must parse as a double. Ties
		// keep the earlier station because the comparison is strict, e.g. distances 500, 300, 300
		// pick index 1.
		int nearestIndex = 0;
		long nearestDistance = 0L;
		for (int index = 0; index < stations.size(); index++) {
			if (index == 0) {
				nearestDistance = calcDistance(Double.parseDouble(stations.get(index).getMinlatitude()),
						Double.parseDouble(stations.get(index).getMinlongitude()));
			} else {
				long distance = calcDistance(Double.parseDouble(stations.get(index).getMinlatitude()),
						Double.parseDouble(stations.get(index).getMinlongitude()));
				if (distance < nearestDistance) {
					nearestDistance = distance;
					nearestIndex = index;
				}
			}
		}
		SmartBusStationDetail detail = stations.get(nearestIndex);
		// This screen finishes before the timetable opens, so back navigation does not return
		// here. The next activity is started through ProxyActivity's remote activity.
		finish();
		Intent intent = new Intent();
		intent.setClass(getActivity(), NewSmartBusLineStationTimeActivity.class);
		intent.putExtra("lineNumber", detail.getLineNumber());
		intent.putExtra("LNodeId", detail.getLNodeId());
		intent.putExtra("stationName", detail.getStationName());
		intent.putExtra("FBackSign", detail.getFBackSign());
		intent.putExtra("stationLng", detail.getMinlongitude());
		intent.putExtra("stationLat", detail.getMinlatitude());
		intent.putExtra("arrivleNum", "1");
		ProxyActivity.getRemoteActivity(getActivity()).startActivity(intent);
	}

	void showToast(String message) {
		CustomToast.makeCustomToast(getActivity(), message).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sbpl_go_search);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(this);
		searchInput.setOnFocusChangeListener(this);
		searchButton = (Button) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		backButton = (TextView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.result_list);
		clearHistoryButton = (TextView) findViewById(R.id.clear_history_btn);
		clearHistoryButton.setOnClickListener(this);
		historyHeader = (TextView) findViewById(R.id.history_header);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.empty_text);
		// Must run after all the lookups above, because it uses the header, clear button, list,
		// empty view and empty text.
		refreshHistory();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Null or blank text, e.g. after the user deletes everything, switches the list back to
		// history.
		if (s == null || "".equals(s.toString().trim())) {
			refreshHistory();
			return;
		}
		String keyWord = s.toString().trim();
		SmartBusInputDb helper = SmartBusInputDb
				.getSharedInstance(getApplicationContext());
		List<SearchInfo> result = helper.searchByName(keyWord);
		// A null lookup result becomes an empty list so the empty view can show the no-result
		// text.
		if (result == null || result.size() <= 0)
			result = new ArrayList<SearchInfo>();
		historyHeader.setVisibility(View.GONE);
		clearHistoryButton.setVisibility(View.GONE);
		SearchInfoAdapter adapter = new SearchInfoAdapter(this,
				result);
		resultList.setEmptyView(emptyView);
		emptyText.setText(R.string.no_search_result);
		resultList.setAdapter(adapter);
		// Suggestions get their own click listener, separate from the history listener set in
		// refreshHistory.
		resultList.setOnItemClickListener(new GoSearchSuggestClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_button:
			// Every whitespace run is removed, not just the ends, so " 1 2 3 " becomes "123".
			keyword = searchInput.getText().toString().trim()
					.replaceAll("\\s*", "");
			if (TextUtils.isEmpty(keyword)) {
				CustomToast.makeCustomToast(getActivity(), "搜索关键字不能为空！").show();
			} else {
				// Keywords accepted by BusPlusHelper.isPositiveInt are treated as line numbers.
				if (BusPlusHelper.isPositiveInt(keyword)) {
					String param = "lineNumber="
							+ keyword.replaceAll("\\s*", "");
					String url = new StringBuilder(String.valueOf(lineSearchUrls))
							.append(BusPlusHelper.buildParams(param,
									getActivity())).toString();
					// 查找公交车
					HttpRequestTask task = new HttpRequestTask(getActivity(),url);
					task.callback = lineCallback;
					task.execute();
				} else {
					// Any other keyword is treated as a station name: this screen closes and
					// NewSmartBusMainActivity opens with pageNo 1 and the keyword as station.
					finish();
					Intent intent = new Intent(getActivity(),
							NewSmartBusMainActivity.class);
					intent.putExtra("pageNo", 1);
					intent.putExtra("station", keyword);
					ProxyActivity.getRemoteActivity(getActivity()).startActivity(intent);
				}
			}

			break;
		case R.id.back_btn:
			finish();
			break;

		case R.id.clear_history_btn:
			// After clearing, refreshHistory reloads the now-empty history, which hides the header
			// and clear button.
			SmartBusDatabase.getSharedInstance(GoSearchActivity.this).clearHistory();
			refreshHistory();
			break;

		default:
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}
