/*
 * Shows public transit route plans between a start and an end place using the Baidu
 * RoutePlanSearch. Place names and coordinates come from intent extras. Four radio buttons pick
 * the routing policy, and each time one becomes checked, searchRoute sends a new transit search.
 * The answer arrives in onGetTransitRouteResult, which stores it in
 * BusPlusHelper.transitRouteResult and builds the list adapter. The activity adds itself to
 * SmartBusMainActivity.activityList on create and removes itself on finish and destroy, so the
 * bulk close methods there can reach it.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.cmcc.wificity.bus.busplusnew.adapter.TransferTimeAdapter;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

public class TransferSearchResultActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener, OnGetRoutePlanResultListener {

	private ImageView backButton;
	private TextView titleView;
	private String startName, endName;
	/**
	 * Filled from extras that default to 0 when absent, so a coordinate of 0 means "no coordinate"
	 * in searchRoute.
	 */
	private Double startLat, startLng, endLat, endLng;
	private RadioButton transferFirstButton, walkFirstButton, timeFirstButton, noSubwayButton;
	/**
	 * 0 is transfer first, 1 walk first, 2 time first and 3 no subway; searchRoute maps each to a
	 * TransitPolicy.
	 */
	private int policyIndex = 0;
	private ListView resultList;
	private TransferTimeAdapter adapter;
	private RoutePlanSearch routeSearch = null;
	/**
	 * Set only after a successful search, so onResume keeps searching until one succeeds.
	 */
	private boolean hasResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_plus_transfer_search_result);
		SmartBusMainActivity.activityList.add(this);
		startName = getIntent().getStringExtra("startName");
		endName = getIntent().getStringExtra("endName");
		startLat = getIntent().getDoubleExtra("startLat", 0d);
		startLng = getIntent().getDoubleExtra("startLng", 0d);
		endLat = getIntent().getDoubleExtra("endLat", 0d);
		endLng = getIntent().getDoubleExtra("endLng", 0d);
		backButton = (ImageView) findViewById(R.id.topBackButton);
		backButton.setOnClickListener(new TransferSearchBackListener(this));
		titleView = (TextView) findViewById(R.id.activity_title_text);
		titleView.setText("换乘方案");
		findViewById(R.id.nextButtonLayout).setVisibility(View.INVISIBLE);
		transferFirstButton = (RadioButton) findViewById(R.id.transferFirstButton);
		walkFirstButton = (RadioButton) findViewById(R.id.walkFirstButton);
		timeFirstButton = (RadioButton) findViewById(R.id.timeFirstButton);
		noSubwayButton = (RadioButton) findViewById(R.id.noSubwayButton);
		transferFirstButton.setOnCheckedChangeListener(this);
		walkFirstButton.setOnCheckedChangeListener(this);
		timeFirstButton.setOnCheckedChangeListener(this);
		noSubwayButton.setOnCheckedChangeListener(this);
		// The search object and its listener must exist before setChecked below, because checking
		// the button calls onCheckedChanged and so searchRoute right away.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		// This check starts the first search with policy 0; onResume then searches again while
		// hasResult is still false.
		transferFirstButton.setChecked(true);
		resultList = (ListView) findViewById(R.id.transferTimeList);
	}

	TransitRoutePlanOption transitOption;
	
	private void searchRoute() {
		try {
			PlanNode startNode = null;
			PlanNode endNode   = null;
			// "我的位置" means the current position held in BusPlusHelper. If either coordinate is 0,
			// a toast is shown and neither the search nor the loading indicator starts.
			if ("我的位置".equals(startName)) {
				if (BusPlusHelper.latitude == 0 || BusPlusHelper.longitude == 0) {
				    showToast("未能获取我的位置");
					return;
				}
				startNode = PlanNode.withLocation(new LatLng(BusPlusHelper.latitude, BusPlusHelper.longitude));
			} else {
				// Coordinates are used only when both are positive; for example, 29.56 and 106.55
				// give a location node, while 0 makes the name be looked up in
				// BusPlusHelper.cityName.
				if (startLat > 0 && startLng > 0) {
					startNode = PlanNode.withLocation(new LatLng(startLat, startLng));
				} else {
					startNode = PlanNode.withCityNameAndPlaceName(BusPlusHelper.cityName, startName);
				}
			}

			if ("我的位置".equals(endName)) {
				if (BusPlusHelper.latitude == 0 || BusPlusHelper.longitude == 0) {
					showToast("未能获取我的位置");
					return;
				}
				endNode = PlanNode.withLocation(new LatLng(BusPlusHelper.latitude, BusPlusHelper.longitude));
			} else {
				if (endLat > 0 && endLng > 0) {
					endNode = PlanNode.withLocation(new LatLng(endLat, endLng));
				} else {
					endNode = PlanNode.withCityNameAndPlaceName(BusPlusHelper.cityName, endName);
				}
			}
			// The loading indicator is dismissed in onGetTransitRouteResult.
			BusPlusHelper.showLoading(getActivity(), "");
			transitOption = new TransitRoutePlanOption().from(startNode).city(BusPlusHelper.cityName).to(endNode);
			if (policyIndex == 1) {
				transitOption.policy(TransitPolicy.EBUS_WALK_FIRST);
			} else if (policyIndex == 2) {
				transitOption.policy(TransitPolicy.EBUS_TIME_FIRST);
			} else if (policyIndex == 3) {
				transitOption.policy(TransitPolicy.EBUS_NO_SUBWAY);
			} else {
				transitOption.policy(TransitPolicy.EBUS_TRANSFER_FIRST);
			}
			routeSearch.transitSearch(transitOption);
		} catch (Exception ex) {
			ex.printStackTrace();
			showToast("查询失败");
		}
	}

	private void showToast(String content) {
		CustomToast.makeCustomToast(getActivity(), content).show();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean checked) {
		// The call for the button losing its check is ignored, so each switch runs a single
		// search.
		if (checked) {
			switch (btn.getId()) {
			case R.id.transferFirstButton:
				policyIndex = 0;
				searchRoute();
				break;
			case R.id.walkFirstButton:
				policyIndex = 1;
				searchRoute();
				break;
			case R.id.timeFirstButton:
				policyIndex = 2;
				searchRoute();
				break;
			case R.id.noSubwayButton:
				policyIndex = 3;
				searchRoute();
				break;
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// onDestroy removes the entry again; removing it a second time changes nothing.
		SmartBusMainActivity.activityList.remove(this);
	}
	
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		BusPlusHelper.dismissLoading();
		// Any outcome other than NO_ERROR, including a null result, ends here with a toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
            return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			hasResult = true;
			// The route is kept in the static field, while the adapter is constructed with only
			// the activity and the two place names.
			BusPlusHelper.transitRouteResult = result;
			adapter = new TransferTimeAdapter(getActivity(), startName, endName);
			resultList.setAdapter(adapter);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!hasResult) {
			searchRoute();
		}
	}
	
	@Override
	public void onDestroy() {
		SmartBusMainActivity.activityList.remove(this);
		if (routeSearch != null) {
			// Releases the route search, but only if onCreate got as far as creating it.
			routeSearch.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}
}
