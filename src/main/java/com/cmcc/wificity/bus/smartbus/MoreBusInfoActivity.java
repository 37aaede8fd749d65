/*
 * Shows live arrival details for one bus line at one station. onCreate takes the line, station and
 * direction from intent extras, reads whether that station is already collected, sends the first
 * arrival request and loads two advert slots. requestArrivalTime sends a request whose result goes
 * to a BusInfoCallback holding this activity. setLineData then fills the route label and up to
 * three bus rows from arrivalTimeList and lineArrivalTime, so both must be set before it runs. The
 * activity adds itself to SmartBusMainActivity.activityList in onCreate and removes itself in
 * finish and onDestroy.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.data.ArrivalTimeRequest;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.RequestCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.List;

public class MoreBusInfoActivity extends BaseFragmentActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {
	TextView startLabel, endLabel, routeLabel, routeText;
	// 数据顺序：车牌号 当前状态 等待时间 （距此站的站数）
	TextView busNum1, stateText1, timeText1, busNum2, stateText2, timeText2,
			busNum3, stateText3, timeText3;

	private LinearLayout refreshLayout, collectLayout;
	LinearLayout busRow1, busRow2, busRow3;
	private ImageView backButton, refreshIcon, collectIcon;
	private TextView titleText, refreshText, collectText;
	private NewAdvertLoopView advertView1, advertView2;

	/**
	 * onCreate copies countNodeCollect's result here unchanged, so any nonzero count reads as
	 * collected; onClick then flips it between 0 and 1.
	 */
	private int collectStatus = 0;// 0:未收藏 1:收藏
	private String lineNumber, nodeId, stationName, fBackSign, stationLng, stationLat;
	/**
	 * Taken from the "arrivleNum" extra and sent unchanged as the arrivle_num query parameter.
	 */
	private String arrivleNum;// 巴士距离站点站数
	String startStation, endStation;
	List<ArraivlTimeBean> arrivalTimeList;
	LineArraivlTime lineArrivalTime;
	
	private boolean isLoading = false, isRefreshing = false;
    
	/**
	 * Created once per activity and attached to every arrival request, including each refresh.
	 */
	private RequestCallback<LineArraivlTime> arrivalCallback = new BusInfoCallback(this);

	/**
	 * Builds the query by plain string concatenation with no URL encoding, so a missing extra is
	 * sent as the text "null". For example, line "123", FBackSign "0", node "45" and arrivle_num
	 * "3" give "lineNumber=123&FBackSign=0&LNodeId=45&arrivle_num=3" before
	 * BusPlusHelper.buildParams adds to it.
	 */
	private void requestArrivalTime() {
		String params = "lineNumber=" + lineNumber + "&FBackSign=" + fBackSign
				+ "&LNodeId=" + nodeId + "&arrivle_num="+arrivleNum;
		params = BusPlusHelper.buildParams(params, getApplicationContext());
		// The output of buildParams is appended directly after the m=arrivleTime method selector.
		String url = BusPlusHelper.SERVICE_URL + "?m=arrivleTime" + params;
		// A new request object is made on each call, and the callback must be attached before
		// start.
		ArrivalTimeRequest request = new ArrivalTimeRequest(getActivity(), url);
		request.callback = arrivalCallback;
		request.start();
	}

	/**
	 * Shows the shared BusPlusHelper loading indicator with empty text; dismissDialog and
	 * onDestroy both close it through BusPlusHelper.dismissLoading.
	 */
	void dialDialog() {
		BusPlusHelper.showLoading(getActivity(), "");
	}

	void dismissDialog() {
		BusPlusHelper.dismissLoading();
	}

	final void showToast(String msg) {
		CustomToast.makeCustomToast(getActivity(), msg).show();
	}

	// 刷新起终点及最近三辆车的到站信息
	void setLineData() {
		// Only the first and last entries matter. With one entry, only startStation changes,
		// because index 0 takes the first branch. With an empty list, both names keep the values
		// from the intent extras.
		int size = arrivalTimeList.size();
		for (int i = 0; i < size; i++) {
			ArraivlTimeBean bean = arrivalTimeList.get(i);
			if (i == 0) {
				startStation = bean.getStationName();
			} else if (i == arrivalTimeList.size() - 1) {
				endStation = bean.getStationName();
			}
		}
		// If an extra was missing and the list gave no name, the label shows "null" on that side.
		routeText.setText(startStation + "→" + endStation);
		List<BusLocation> busList = lineArrivalTime.getBusList();
		// A null bus list means nothing has loaded yet, so all three rows get the loading text. A
		// shorter list marks only the missing rows as having no data.
		if (busList != null) {
			if (busList.size() > 0) {
				busRow1.setVisibility(View.VISIBLE);
				busNum1.setText(busList.get(0).getBusnum());
				// A station count of "0" means the bus is at the station, so the minutes text is
				// hidden. Otherwise "2", for example, shows "2站" with the minutes from
				// BusPlusHelper.toMinutes.
				if ("0".equals(busList.get(0).getStation_num())) {
					stateText1.setText("正在进出站");
					timeText1.setVisibility(View.GONE);
				} else {
					stateText1.setText(busList.get(0).getStation_num() + "站");
					timeText1.setVisibility(View.VISIBLE);
					timeText1.setText("约" + BusPlusHelper.toMinutes(busList.get(0).getArrivle_time()) + "分钟");
				}
			} else {
				// INVISIBLE keeps the row's space in the layout, unlike GONE.
				busRow1.setVisibility(View.INVISIBLE);
				busNum1.setText("暂无数据");
			}
			// The same rules apply to the second and third rows, which need at least two and three
			// buses.
			if (busList.size() > 1) {
				busRow2.setVisibility(View.VISIBLE);
				busNum2.setText(busList.get(1).getBusnum());
				if ("0".equals(busList.get(1).getStation_num())) {
					stateText2.setText("正在进出站");
					timeText2.setVisibility(View.GONE);
				} else {
					stateText2.setText(busList.get(1).getStation_num() + "站");
					timeText2.setVisibility(View.VISIBLE);
					timeText2.setText("约" + BusPlusHelper.toMinutes(busList.get(1).getArrivle_time()) + "分钟");
				}
			} else {
				busRow2.setVisibility(View.INVISIBLE);
				busNum2.setText("暂无数据");
			}
			if (busList.size() > 2) {
				busRow3.setVisibility(View.VISIBLE);
				busNum3.setText(busList.get(2).getBusnum());
				if ("0".equals(busList.get(2).getStation_num())) {
					stateText3.setText("正在进出站");
					timeText3.setVisibility(View.GONE);
				} else {
					stateText3.setText(busList.get(2).getStation_num() + "站");
					timeText3.setVisibility(View.VISIBLE);
					timeText3.setText("约" + BusPlusHelper.toMinutes(busList.get(2).getArrivle_time()) + "分钟");
				}
			} else {
				busRow3.setVisibility(View.INVISIBLE);
				busNum3.setText("暂无数据");
			}
		} else {
			busRow1.setVisibility(View.INVISIBLE);
			busRow2.setVisibility(View.INVISIBLE);
			busRow3.setVisibility(View.INVISIBLE);
			busNum1.setText("正在加载");
			busNum2.setText("正在加载");
			busNum3.setText("正在加载");
		}
	}

	@Override
	public void finish() {
		super.finish();
		SmartBusMainActivity.activityList.remove(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_area:
			finish();
			break;
		case R.id.refresh_area:
			requestArrivalTime();
			break;
		case R.id.collect_area:
			// The limit of 50 stored collects is checked only when adding a collect.
			if (collectStatus != 0 || SmartBusDatabase.getSharedInstance(getApplicationContext())
					.countCollects() < 50) {
				// The icon and text follow the old collectStatus, before it is flipped below.
				if(collectStatus==0){
					collectIcon.setBackgroundResource(R.drawable.sb_collected);
					collectText.setText("已收藏");
				}else{
					collectIcon.setBackgroundResource(R.drawable.sb_collect);
					collectText.setText("收藏");
				}
				// Save and delete use the same four keys as the count read in onCreate. With 50
				// collects stored and status 0, only the limit toast appears; with status 1, the
				// delete runs whatever the count.
				if (collectStatus == 0) {
					collectStatus = 1;
					SmartBusDatabase.getSharedInstance(getApplicationContext())
							.saveCollectNode(nodeId, stationName, lineNumber,
									fBackSign);
					showToast("已添加收藏");
				} else {
					collectStatus = 0;
					SmartBusDatabase
							.getSharedInstance(getApplicationContext())
							.deleteCollectNode(nodeId, stationName, lineNumber,
									fBackSign);
					showToast("收藏已取消");
				}
			} else {
				CustomToast.showCustomToast(getApplicationContext(), R.string.collect_max_tips);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartbus_more_bus_info);
		// Registered in the shared list; finish and onDestroy remove it again.
		SmartBusMainActivity.activityList.add(this);
		
		// Any extra that is absent stays null and reaches the request and the database calls as
		// null.
		lineNumber = getIntent().getStringExtra("line");
		nodeId = getIntent().getStringExtra("nodeId");
		stationName = getIntent().getStringExtra("stationName");
		fBackSign = getIntent().getStringExtra("FBackSign");
        startStation = getIntent().getStringExtra("start_station");
        endStation = getIntent().getStringExtra("end_station");
        stationLng = getIntent().getStringExtra("stationLng");
        stationLat = getIntent().getStringExtra("stationLat");
        arrivleNum = getIntent().getStringExtra("arrivleNum");
        
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(lineNumber+"路详情");
        backButton = (ImageView) findViewById(R.id.back_area);
        backButton.setOnClickListener(this);
		refreshLayout = (LinearLayout) findViewById(R.id.refresh_area);
		refreshLayout.setOnClickListener(this);
		refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
		refreshIcon.setBackgroundResource(R.drawable.sb_refresh_normal);
		refreshText = (TextView) findViewById(R.id.refresh_text);
		refreshText.setText("刷新");
		
		routeText = (TextView) findViewById(R.id.route_name);
        startLabel = (TextView) findViewById(R.id.start);
        endLabel = (TextView) findViewById(R.id.end);
        routeLabel = (TextView) findViewById(R.id.route);
        
        collectLayout = (LinearLayout) findViewById(R.id.collect_area);
        collectLayout.setOnClickListener(this);
        collectIcon = (ImageView) findViewById(R.id.collect_icon);
        collectText = (TextView) findViewById(R.id.collect_text);
        
        busRow1 = (LinearLayout) findViewById(R.id.bus_row_layout1);
        busRow2 = (LinearLayout) findViewById(R.id.bus_row_layout2);
        busRow3 = (LinearLayout) findViewById(R.id.bus_row_layout3);
        busNum1 = (TextView) findViewById(R.id.bus_num1);
        stateText1 = (TextView) findViewById(R.id.bus_state1);
        timeText1 = (TextView) findViewById(R.id.bus_arrival_time1);
        busNum2 = (TextView) findViewById(R.id.bus_num2);
        stateText2 = (TextView) findViewById(R.id.bus_state2);
        timeText2 = (TextView) findViewById(R.id.bus_arrival_time2);
        busNum3 = (TextView) findViewById(R.id.bus_num3);
        stateText3 = (TextView) findViewById(R.id.bus_state3);
        timeText3 = (TextView) findViewById(R.id.bus_arrival_time3);
        
		// Matches on node, station, line and direction together, so the same station on the other
		// direction counts separately.
		int status = SmartBusDatabase.getSharedInstance(getApplicationContext())
				.countNodeCollect(nodeId, stationName, lineNumber, fBackSign);
		collectStatus = status;
		if (status == 0) {
			collectIcon.setBackgroundResource(R.drawable.sb_collect);
			collectText.setText("收藏");
		}else{
			collectIcon.setBackgroundResource(R.drawable.sb_collected);
			collectText.setText("已收藏");
		}
        
		// The arrival request is sent before the advert views are looked up; its result comes
		// later through arrivalCallback.
		requestArrivalTime();
		
		advertView1 = (NewAdvertLoopView) findViewById(R.id.adv_loopview1);
		advertView2 = (NewAdvertLoopView) findViewById(R.id.adv_loopview2);
		// The two slots are loaded with identical settings and differ only in slot id.
		advertView1.loadAdvert(AdSlotIds.AD_SLOT_15,72,1,true,4);
		advertView2.loadAdvert(AdSlotIds.AD_SLOT_16,72,1,true,4);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		SmartBusMainActivity.activityList.remove(this);
		// Closes any loading indicator still open so it does not outlive the activity.
		BusPlusHelper.dismissLoading();
		super.onDestroy();
	}

	/**
	 * Every gesture and touch callback returns false or does nothing, so no event is consumed
	 * here.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
