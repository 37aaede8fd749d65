/*
 * Shows one transit route on a map, together with a step list and a summary; the "index" extra
 * picks the route from the route result held in BusPlusHelper. onCreate checks that the route
 * exists, draws it as an overlay, centres the map and builds the step adapter. It then requests
 * bus times for the bus steps and adds a boarding marker for each of them. Map and marker clicks,
 * the back, toggle and confirm buttons and the bus-time reply are handled by companion classes
 * that share the package-visible fields here. The MapView's lifecycle is forwarded from onResume,
 * onPause and onDestroy.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.cmcc.wificity.bus.busplusnew.adapter.TransferRouteAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.busplusnew.data.TransferTimeParser;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.tytx.plugin.helper.PluginHelper;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * the activity to show bus transfer map result
 */
public class SmartBusTransferMapActivity extends BaseFragmentActivity {

	private MapView mapView;

	private TransitRouteOverlay routeOverlay;

	/**
	 * Package-visible map and selection state, shared with the companion listeners and handler.
	 */
	BaiduMap baiduMap = null;
	int selectedStep = 0;
	View infoWindowView = null;
	/**
	 * Boarding markers, added in the same order as the adapter's bus step indexes.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	int selectedMarkerIndex = -1;
	private int routeIndex;
	boolean infoShowing = false;

	private ImageView backButton;
	private ImageView moreButton;

	private LinearLayout toggleLayout;
	TransitHelper transitHelper = null;
	private LinearLayout routeInfoLayout;
	private TextView routeNamesView;
	private TextView summaryView;
	TransferRouteAdapter stepAdapter;
	ListView stepList;

	private Button confirmButton;

	InfoWindow infoWindow;
	TextView infoTitleView, infoStartView, infoEndView;
	private TransitRouteLine routeLine;

	private String startPlace;

	private String endPlace;

	List<SmartBusTransferBusTime> busTimes;
	SmartBusTransferBusTime currentBusTime;

	Handler mapHandler = new TransferMapHandler(this);

	private String lineName;

	/**
	 * Created with a reference to this activity when the activity is constructed, and set as the
	 * callback of the bus-time request.
	 */
	private ResultCallback<List<SmartBusTransferBusTime>> busTimeCallback = new BusTimeCallback(this);

	/**
	 * Builds one SmartBusTransferBusTime for each bus step of the adapter's route, holding the
	 * step index as id, the boarding stop, the alighting stop and the line title. It stores the
	 * list in busTimes and posts it to the server's transferTime endpoint. It returns without
	 * sending a request when the adapter is missing or lists no bus steps.
	 */
	final void requestBusTimes() {
		if (stepAdapter == null || stepAdapter.getBusStepIndexes() == null || stepAdapter.getBusStepIndexes().size() <= 0) {
			return;
		}
		List<SmartBusTransferBusTime> routeStationList = new ArrayList<SmartBusTransferBusTime>();
		List<Integer> indexes = stepAdapter.getBusStepIndexes();
		for (Integer i : indexes) {
			TransitStep step = stepAdapter.getRouteLine().getAllStep().get(i);
			if (step == null) {
				// Null steps are skipped, so busTimes can hold fewer entries than there are bus
				// step indexes.
				continue;
			}
			SmartBusTransferBusTime time = new SmartBusTransferBusTime();
			time.setId(i);
			time.setGetOnStation(step.getEntrace().getTitle());
			time.setGetOffStation(step.getExit().getTitle());
			time.setLineName(step.getVehicleInfo().getTitle());
			// After the loop this holds the line title of the last bus step.
			lineName = step.getVehicleInfo().getTitle();
			routeStationList.add(time);
		}
		busTimes = routeStationList;
		TransferTimeParser parser = new TransferTimeParser(getActivity(), BusPlusHelper.serverUrl + "?m=transferTime"
				+ BusPlusHelper.buildParams(null, getApplicationContext()));
		parser.callback = busTimeCallback;
		parser.parse(RequestBodies.transferTimesBody(routeStationList));

	}

	private void showMessage(String msg, int duration) {
		CustomToast.makeCustomToast(getActivity(), msg).show();
	}

	final void showLoading() {
		// No loading dialog is attached to an activity that is already finishing.
		if (!getActivity().isFinishing()) {
			BusPlusHelper.showLoading(getActivity(), "");
		}
	}

	final void dismissLoading() {
		BusPlusHelper.dismissLoading();
	}

	int lastState = -1;

	@Override
	public void finish() {
		super.finish();
		PluginHelper.sync(getApplicationContext());
		SmartBusMainActivity.activityList.remove(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be initialised with the application context before the layout holding
		// the MapView is inflated below.
		SDKInitializer.initialize(getApplicationContext());
		PluginHelper.sync(getActivity());

		setContentView(R.layout.activity_smartbus_transfermap);
		mapView = (MapView) findViewById(R.id.bmapsView);

		baiduMap = mapView.getMap();
		// Registered in a static list and removed again in finish() or onDestroy().
		SmartBusMainActivity.activityList.add(this);
		backButton = (ImageView) findViewById(R.id.mapview_back);
		toggleLayout = (LinearLayout) findViewById(R.id.mapview_more);
		moreButton = (ImageView) findViewById(R.id.alternativeroute_toggle);
		moreButton.setBackgroundResource(R.drawable.cygc_more);
		backButton.setOnClickListener(new BackButtonListener(this));
		toggleLayout.setOnClickListener(new ToggleClickListener(this));
		stepList = (ListView) findViewById(R.id.transferStepList);
		routeNamesView = (TextView) findViewById(R.id.routeNameText);
		summaryView = (TextView) findViewById(R.id.summaryText);

		routeInfoLayout = (LinearLayout) findViewById(R.id.routeInfoLayout);
		confirmButton = (Button) findViewById(R.id.showAllRouteText);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		// Defaults to 0, the first route, when the caller passes no index.
		routeIndex = getIntent().getIntExtra("index", 0);
		startPlace = getIntent().getStringExtra("start");
		endPlace = getIntent().getStringExtra("end");
		// Guards the shared route result. A missing result, a missing route list or an index at or
		// past the list's size closes the screen with an error toast before any map work is done.
		if (BusPlusHelper.transitRouteResult == null || BusPlusHelper.transitRouteResult.getRouteLines() == null
				|| routeIndex >= BusPlusHelper.transitRouteResult.getRouteLines().size()) {
			showMessage("数据错误", 3000);
			this.finish();
			return;
		}
		routeLine = BusPlusHelper.transitRouteResult.getRouteLines().get(routeIndex);
		routeOverlay = new TransitRouteOverlay(baiduMap);
		routeOverlay.setData(routeLine);
		// If the overlay cannot be drawn for this route, a toast is shown and the screen closes
		// instead of showing an empty map.
		try {
			routeOverlay.addToMap();
		} catch (Exception e) {
			Log.e("LEO", e.toString());
			showMessage("暂无此线路详情数据", 3000);
			this.finish();
			return;
		}
		infoWindowView = super.getLayoutInflater().inflate(R.layout.poi_info_bubule, null);
		infoTitleView = (TextView) infoWindowView.findViewById(R.id.infoTitleText);
		infoStartView = (TextView) infoWindowView.findViewById(R.id.infoStartText);
		infoEndView = (TextView) infoWindowView.findViewById(R.id.infoEndText);
		// centre the map on the boarding point of the first non-walking step
		for (int i = 0; i < routeLine.getAllStep().size(); i++) {
			// Zoom level 15 is used. When every step is walking, the map keeps its default
			// position.
			if (routeLine.getAllStep().get(i).getStepType() != TransitRouteStepType.WAKLING) {
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(routeLine.getAllStep().get(i).getEntrace().getLocation(), 15);
				baiduMap.setMapStatus(update);
				break;
			}
		}
		stepAdapter = new TransferRouteAdapter(getActivity(), startPlace, endPlace, routeIndex);
		lastState = 1;
		// This call needs stepAdapter, so it runs only after the adapter is built; the adapter is
		// attached to the list right after.
		requestBusTimes();
		stepList.setAdapter(stepAdapter);
		if (routeLine != null) {
			List<TransitStep> steps = routeLine.getAllStep();
			List<String> routes = new ArrayList<String>();
			for (int i = 0; i < steps.size(); i++) {
				TransitStep currentStep = steps.get(i);
				if (currentStep.getStepType() != TransitRouteStepType.WAKLING) {
					routes.add(currentStep.getVehicleInfo().getTitle());
				}
			}
			// Joins the non-walking line titles with "->", so titles A, B and C give "A->B->C",
			// and a single title gets no arrow.
			StringBuffer routeNames = new StringBuffer();
			for (int i = 0; i < routes.size(); i++) {
				if (i != routes.size() - 1) {
					routeNames.append(routes.get(i));
					routeNames.append("->");
				} else {
					routeNames.append(routes.get(i));
				}
			}
			routeNamesView.setText(routeNames.toString());
			// Total length of all walking steps, passed to the summary as its third value.
			int waklDistance = 0;
			for (TransitStep step : routeLine.getAllStep()) {
				if (step.getStepType() == TransitRouteStepType.WAKLING) {
					waklDistance += step.getDistance();
				}
			}
			// The duration uses integer division by 60, so 1530 gives 25. The distance is
			// multiplied by 10, integer-divided by 1000 and then divided by 10.0f, which truncates
			// it to one decimal: 12345 gives 123450 / 1000 = 123, then 12.3.
			String summary = String.format(this.getString(R.string.bus_plus_arrival_information),
					String.valueOf(routeLine.getDuration() / 60),
					String.valueOf(routeLine.getDistance() * 10 / 1000 / 10.0f),
					String.valueOf(waklDistance));
			summaryView.setText(summary);
		}
		// mark the boarding station of every bus step
		if (stepAdapter != null && stepAdapter.getBusStepIndexes() != null && stepAdapter.getBusStepIndexes().size() > 0) {
			// The drawable is cast to BitmapDrawable, so the geton resource must be a bitmap; the
			// same bitmap is wrapped for every marker.
			Drawable drawable = getResources().getDrawable(R.drawable.geton);
			for (Integer step : stepAdapter.getBusStepIndexes()) {
				LatLng startLatLng = routeLine.getAllStep().get(step).getEntrace().getLocation();
				
				MarkerOptions option = new MarkerOptions().position(startLatLng)
						.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) drawable).getBitmap())).zIndex(9);
				Marker marker = (Marker) baiduMap.addOverlay(option);
				markers.add(marker);
			}
		}
		// Both listeners are registered last, after the overlay and the markers exist.
		baiduMap.setOnMapClickListener(new TransferMapClickListener(this));
		baiduMap.setOnMarkerClickListener(new TransferMarkerClickListener(this));

	}

	@Override
	public void onDestroy() {
		// The MapView needs its lifecycle forwarded, and it is destroyed before the activity's own
		// onDestroy runs.
		mapView.onDestroy();
		SmartBusMainActivity.activityList.remove(this);

		super.onDestroy();
	}

	@Override
	public void onPause() {
		mapView.onPause();

		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		// BusPlusHelper.startLocation is called on every resume, not only the first.
		BusPlusHelper.startLocation();
		super.onResume();

	}
}
