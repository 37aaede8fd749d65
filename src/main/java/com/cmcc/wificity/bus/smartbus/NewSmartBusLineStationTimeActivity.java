/*
 * Shows live arrival information for one bus line at one stop: the three nearest buses, the line's
 * station list, a favourite toggle, sharing, and links to map screens. onCreate reads the line,
 * direction, stop ID and coordinates from the intent and calls loadArrivalTime, whose request
 * delivers its result to a callback object built with this activity. The static helpers
 * updateArrivalUi and applyStationList act on an activity passed in and read and write its
 * package-private fields, such as stationList, arrivalTimeInfo, currentIndex and needsReload.
 * onResume starts a Timer that fires a StationRefreshTimerTask every ten seconds, and onPause
 * cancels it.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity;
import com.cmcc.wificity.bus.busplusnew.SmartBusStationBusMapActivity;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStationDetail;
import com.cmcc.wificity.bus.busplusnew.data.ArrivalTimeRequest;
import com.cmcc.wificity.bus.busplusnew.data.StationDetailParser;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.adapter.StationRouteAdapter;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.utils.IntentUtils;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 站点列表界面
 */
public class NewSmartBusLineStationTimeActivity extends BaseFragmentActivity implements
        GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Both are set by updateArrivalUi from the first and last entries of stationList. Together
     * with lineNumber and direction they form the key for favourite lookups, saves and deletes,
     * and the route header.
     */
    String firstStationName;
    String lastStationName;
    /**
     * Any nonzero value counts as favourited. It holds either the count from countCollectRoute or
     * the 1 set when the user adds a favourite.
     */
    int favoriteState = 0;// 表示未收藏
    /**
     * Title-bar right button; a click opens the bus map with busNo 0, so all buses are passed.
     */
    private LinearLayout allBusLayout;
    private TextView titleText;

    private ImageView backBtn;
    /**
     * Lives in the popup menu view, not in the activity layout, so its clicks reach onClick with
     * id item_0.
     */
    ImageView favoriteIcon;// 收藏图标
    // 线路站点信息
    String lineNumber;
    /**
     * Sent as FBackSign. The direction button toggles it: "0" becomes "1", and any other value
     * becomes "0".
     */
    String direction;
    String stationName;
    /**
     * Sent as arrivle_num. updateArrivalUi also compares it with each BusLocation's getNum to find
     * the bus to scroll to.
     */
    String arriveNum;
    // 上方三个公交到站信息的界面布局
    RelativeLayout firstBusLayout;
    RelativeLayout secondBusLayout;
    RelativeLayout thirdBusLayout;
    // 站点详细信息
    String stationNodeId;
    /**
     * Kept as strings and parsed by distanceMeters. The station-map button overwrites them with
     * the coordinates of the entry at currentIndex.
     */
    private String stationLat, stationLng;
    TextView routeNameText, stationNameText, nextBusTimeText, lastBusTimeText;
    TextView firstBusStatusText, secondBusStatusText, thirdBusStatusText;
    TextView firstBusTimeText, secondBusTimeText, thirdBusTimeText;
    TextView firstBusDistanceText, secondBusDistanceText, thirdBusDistanceText;
    private Button lineMapButton, routeMapButton, feedbackButton;
    /**
     * Index in stationList of the entry whose LNodeId equals stationNodeId. If no entry matches,
     * it keeps its previous value, which is 0 at first. It indexes arrivalTimeInfo.getList() when
     * share text is built.
     */
    int currentIndex;
    /**
     * updateArrivalUi requires both of these to be non-null: it calls size() on stationList and
     * getBusList() on arrivalTimeInfo without checks.
     */
    List<ArraivlTimeBean> stationList;
    LineArraivlTime arrivalTimeInfo;
    /**
     * Chooses what the line-map button does: start a countdown thread when false, or show loading
     * and post a ReloadRunnable when true.
     */
    boolean isTracking = false;
    boolean isLoadingStations = false;
    StationCountdownThread fetchThread = null;
    int pendingIndex = -1;
    /**
     * Set by the direction button so the next updateArrivalUi builds a new adapter instead of
     * calling updateData on the old one.
     */
    boolean needsReload = false;
    ListView routeListView;
    /**
     * The pattern always gives two decimals and no required integer digit: 3.456 formats as "3.46"
     * and 0.5 as ".50".
     */
    DecimalFormat distanceFormat = new DecimalFormat("#.00");
    /**
     * Reset to -1 each time the line-map button starts tracking.
     */
    int selectedBus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each activity instance is added to SmartBusMainActivity.activityList here; finish and
        // onDestroy both remove it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_bus_route_detail);
        SmartBusMainActivity.activityList.add(this);
        // 创建自定义菜单栏
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The menu is inflated without a parent. Its favourite and share views get this activity
        // as click listener, so their ids item_0 and item_1 are handled in onClick.
        View viewMenu = layoutInflater.inflate(R.layout.bus_plus_map_popupmenu, null);
        this.shareButton = (ImageView) viewMenu.findViewById(R.id.item_1);
        shareButton.setOnClickListener(this);
        this.favoriteIcon = (ImageView) viewMenu.findViewById(R.id.item_0);
        favoriteIcon.setOnClickListener(this);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getWidth();
        // The popup fills the screen and is focusable (last argument true), so it takes key and
        // touch focus while shown.
        menuPopup = new PopupWindow(viewMenu, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                true);
        menuPopup.setTouchable(true);
        menuPopup.setOutsideTouchable(true);
        // 需要设置一下此参数，点击外边可消失
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        backBtn = (ImageView) findViewById(com.cmcc.wificity.bus.core.R.id.title_left_button);
        backBtn.setOnClickListener(this);
        titleText = (TextView) findViewById(com.cmcc.wificity.bus.core.R.id.title_center_text);
        // The title bar's right layout acts as the button for the full bus map.
        allBusLayout = (LinearLayout) findViewById(com.cmcc.wificity.bus.core.R.id.title_right_button);
        allBusLayout.setOnClickListener(this);
        menuText = (TextView) findViewById(com.cmcc.wificity.bus.core.R.id.title_right_textview);
        menuText.setText("");
        menuText.setBackgroundResource(com.cmcc.wificity.bus.core.R.drawable.icon_topright_btn);
        // The menu text view starts hidden. Its click handler in onClick toggles menuPopup below
        // titleText.
        menuText.setVisibility(View.GONE);
        menuText.setOnClickListener(this);
        routeNameText = (TextView) findViewById(R.id.amap_bus_route_detail_header_detail_route_name_textview);
        directionText = (TextView) findViewById(R.id.amap_bus_route_detail_content_route_direction_button);
        directionText.setOnClickListener(this);
        stationNameText = (TextView) findViewById(R.id.amap_bus_route_detail_header_detail_visit_name_textview);
        nextBusTimeText = (TextView) findViewById(R.id.amap_bus_route_detail_header_detail_visit_latest_time_textview);
        lastBusTimeText = (TextView) findViewById(R.id.amap_bus_route_detail_header_detail_visit_last_time_textview);
        firstBusLayout = (RelativeLayout) findViewById(R.id.amap_bus_route_detail_content_first_visit_layout);
        secondBusLayout = (RelativeLayout) findViewById(R.id.amap_bus_route_detail_content_second_visit_layout);
        thirdBusLayout = (RelativeLayout) findViewById(R.id.amap_bus_route_detail_content_third_visit_layout);
        // The three bus rows start as not clickable; updateArrivalUi sets each one's clickability
        // from that bus's data.
        firstBusLayout.setClickable(false);
        secondBusLayout.setClickable(false);
        thirdBusLayout.setClickable(false);
        firstBusLayout.setOnClickListener(this);
        secondBusLayout.setOnClickListener(this);
        thirdBusLayout.setOnClickListener(this);
        firstBusStatusText = (TextView) findViewById(R.id.amap_bus_route_detail_content_first_visit_node_name_textview);
        secondBusStatusText = (TextView) findViewById(R.id.amap_bus_route_detail_content_second_visit_node_name_textview);
        thirdBusStatusText = (TextView) findViewById(R.id.amap_bus_route_detail_content_third_visit_node_name_textview);
        firstBusDistanceText = (TextView) findViewById(R.id.amap_bus_route_detail_content_first_visit_time_textview);
        secondBusDistanceText = (TextView) findViewById(R.id.amap_bus_route_detail_content_second_visit_time_textview);
        thirdBusDistanceText = (TextView) findViewById(R.id.amap_bus_route_detail_content_third_visit_time_textview);
        firstBusTimeText = (TextView) findViewById(R.id.amap_bus_route_detail_content_first_visit_detail_first_text);
        secondBusTimeText = (TextView) findViewById(R.id.amap_bus_route_detail_content_second_visit_detail_first_text);
        thirdBusTimeText = (TextView) findViewById(R.id.amap_bus_route_detail_content_third_visit_detail_first_text);
        routeMapButton = (Button) findViewById(R.id.amap_bus_route_detail_content_visit_map_button);
        routeMapButton.setOnClickListener(this);
        this.routeListView = (ListView) findViewById(R.id.amap_bus_route_detail_content_all_alternate_route_listview);
        lineMapButton = (Button) findViewById(R.id.amap_bus_route_detail_content_line_map_button);
        this.lineMapButton.setOnClickListener(this);
        feedbackButton = (Button) findViewById(R.id.amap_bus_route_detail_content_feedback_button);
        feedbackButton.setOnClickListener(this);
        // 获取从上个页面传入的线路信息，站点ID，站点名称，方向标志，
        direction = getIntent().getExtras().getString("FBackSign");
        lineNumber = getIntent().getExtras().getString("lineNumber");
        stationNodeId = getIntent().getExtras().getString("LNodeId");
        stationName = getIntent().getExtras().getString("stationName");
        arriveNum = getIntent().getExtras().getString("arrivleNum");
        stationLat = getIntent().getExtras().getString("stationLat");
        stationLng = getIntent().getExtras().getString("stationLng");
        // The title is the line number followed by the Chinese suffix for "line details".
        titleText.setText(lineNumber + "路详情");
        // The list's touches go to this detector through onTouch. Every gesture callback returns
        // false, so the list still handles its own scrolling.
        this.gestureDetector = new GestureDetector(getActivity(), this);
        this.routeListView.setOnTouchListener(this);
        // 从服务器加载实时公交到站时间数据
        loadArrivalTime();
        // Logs an analytics event that carries this class's name.
        Analytics.onEvent(getActivity(), BusPlusHelper.appId,
                Analytics.buildEventParams(this.getClass().getName(), "", "线路图"));

    }


    /**
     * Builds LatLng points for the stored station (from stationLat/stationLng) and for the given
     * point, takes DistanceUtil.getDistance, multiplies it by 1000 and rounds up. For example,
     * 12.3401 gives 12340.1, which becomes 12341. applyStationList only compares these values, so
     * only their order matters. Throws NumberFormatException if a stored coordinate isn't numeric,
     * and NullPointerException if it is null.
     */
    final long distanceMeters(double lat, double lng) {
        LatLng nodeLatLng = new LatLng(Double.parseDouble(stationLat),
                Double.parseDouble(stationLng));
        LatLng currentLatLng = new LatLng(lat, lng);
        double distance = DistanceUtil.getDistance(nodeLatLng, currentLatLng);
        return (long) Math.ceil(distance * 1000);
    }

    /**
     * Builds the raw query from line, direction, stop and arrive number. For example, lineNumber
     * "105", direction "0", node "A1" and arriveNum "2" give
     * "lineNumber=105&FBackSign=0&LNodeId=A1&arrivle_num=2". This query is passed to
     * BusPlusHelper.buildParams, and the result is appended after "?m=arrivleTime". The full URL
     * is logged at error level, and the response goes to arrivalTimeCallback.
     */
    final void loadArrivalTime() {
        String dataUrl = "lineNumber=" + lineNumber + "&FBackSign=" + direction + "&LNodeId=" + stationNodeId
                + "&arrivle_num=" + arriveNum;
        dataUrl = BusPlusHelper.indexUrl + "?m=arrivleTime" + BusPlusHelper.buildParams(dataUrl, getApplicationContext());
        Log.e("LineStationTime", "URL=" + dataUrl);
        ArrivalTimeRequest request = new ArrivalTimeRequest(getActivity(), dataUrl);
        request.callback = arrivalTimeCallback;
        request.execute();
    }


    /**
     * Field initialisers run while the activity is constructed, before onCreate, so both callbacks
     * exist by the time the first request is sent.
     */
    private ResultCallback<LineArraivlTime> arrivalTimeCallback = new LineTimeCallback2(this);

    private ResultCallback<LineArraivlTime> arrivalTimeRefreshCallback = new LineTimeRefreshCallback(this);



    /**
     * Sends the same request as loadArrivalTime, without logging, but sends the result to
     * arrivalTimeRefreshCallback. The line-map button calls it when tracking starts.
     */
    final void refreshArrivalTime() {
        String dataUrl = "lineNumber=" + lineNumber + "&FBackSign=" + direction + "&LNodeId=" + stationNodeId
                + "&arrivle_num=" + arriveNum;
        dataUrl = BusPlusHelper.indexUrl + "?m=arrivleTime" + BusPlusHelper.buildParams(dataUrl, getApplicationContext());
        ArrivalTimeRequest request = new ArrivalTimeRequest(getActivity(), dataUrl);
        request.callback = arrivalTimeRefreshCallback;
        request.execute();
    }

    /**
     * 打开公交地图，busNo 为 1~3 时只带上所选的那辆车
     */
    private void openBusMap(int busNo) {
        // Does nothing until the first arrival response has set arrivalTimeInfo.
        if (arrivalTimeInfo != null) {
            Intent intent = new Intent(getActivity(), SmartBusStationBusMapActivity.class);
            intent.putExtra("lineNumber", lineNumber);
            intent.putExtra("FBackSign", direction);
            intent.putExtra("LNodeId", stationNodeId);
            intent.putExtra("arriveNum", arriveNum);
            intent.putExtra("index", currentIndex);
            intent.putExtra("busNo", busNo);
            // The bus list is copied into a new ArrayList, so the removals below trim only the
            // copy. The BusLocation objects and the station list are shared with arrivalTimeInfo.
            LineArraivlTime lineArraivlTime = new LineArraivlTime();
            List<BusLocation> busList = new ArrayList<BusLocation>();
            for (int i = 0; arrivalTimeInfo.getBusList() != null && i < arrivalTimeInfo.getBusList().size(); i++) {
                busList.add(arrivalTimeInfo.getBusList().get(i));
            }
            lineArraivlTime.setBusList(busList);
            lineArraivlTime.setEndTime(arrivalTimeInfo.getEndTime());
            lineArraivlTime.setList(arrivalTimeInfo.getList());
            lineArraivlTime.setPrice(arrivalTimeInfo.getPrice());
            lineArraivlTime.setStartTime(arrivalTimeInfo.getStartTime());
            // Keeps only the first bus. With two buses, removing index 1 leaves [b0]. With three,
            // removing index 1 twice also leaves [b0]. Because the size is checked again after the
            // first removal, a two-bus list is not trimmed twice.
            if (busNo == 1) {
                if (lineArraivlTime.getBusList().size() == 2) {
                    lineArraivlTime.getBusList().remove(1);
                }
                if (lineArraivlTime.getBusList().size() == 3) {
                    lineArraivlTime.getBusList().remove(1);
                    lineArraivlTime.getBusList().remove(1);
                }

            }
            // Keeps only the second bus. With two buses, removing index 0 leaves [b1]. With three,
            // removing index 0 gives [b1, b2], and removing index 1 then leaves [b1].
            if (busNo == 2) {
                if (lineArraivlTime.getBusList().size() == 2) {
                    lineArraivlTime.getBusList().remove(0);
                }
                if (lineArraivlTime.getBusList().size() == 3) {
                    lineArraivlTime.getBusList().remove(0);
                    lineArraivlTime.getBusList().remove(1);
                }

            }
            // Keeps only the third bus by dropping the first two, so [b0, b1, b2] becomes [b2].
            // The list must hold at least two buses here.
            if (busNo == 3) {
                lineArraivlTime.getBusList().remove(0);
                lineArraivlTime.getBusList().remove(0);
            }
            // The trimmed copy goes under "entity". busNo 0, from the title button, passes the
            // whole copied list untrimmed.
            IntentUtils.putSerializable(intent, "entity", lineArraivlTime);
            ProxyActivity.getRemoteActivity(getActivity()).startActivity(intent);
        }
    }

    /**
     * 在站点列表中找到当前站点（按站点ID或站名），找不到则取离当前站点最近的站，然后重新加载到站时间
     */
    static void applyStationList(NewSmartBusLineStationTimeActivity activity, List<SmartBusStationDetail> list) {
        // The loop does not break, so the last entry that matches by node ID or by station name
        // wins. If entries 2 and 5 both match, entry 5 is used. Every entry's LNodeId must be
        // non-null.
        SmartBusStationDetail detail = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLNodeId().equals(activity.stationNodeId)
                    || list.get(i).getStationName().equals(activity.stationName)) {
                detail = list.get(i);
            }
        }
        // With no match, picks the entry nearest to the stored station coordinates, measured to
        // each entry's Minlatitude/Minlongitude. Strict less-than keeps the earliest entry on a
        // tie: distances [500, 300, 300] pick index 1. On an empty list, list.get(nearestIndex)
        // throws IndexOutOfBoundsException.
        if (detail == null) {
            int nearestIndex = 0;
            long nearestDistance = 0L;
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    nearestDistance = activity.distanceMeters(Double.parseDouble(list.get(i).getMinlatitude()),
                            Double.parseDouble(list.get(i).getMinlongitude()));
                } else {
                    long distance = activity.distanceMeters(Double.parseDouble(list.get(i).getMinlatitude()),
                            Double.parseDouble(list.get(i).getMinlongitude()));
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestIndex = i;
                    }
                }
            }
            // Both paths end the same way: the chosen stop's ID is stored and arrival times are
            // requested again, so the new direction's data targets that stop.
            activity.stationNodeId = list.get(nearestIndex).getLNodeId();
            activity.loadArrivalTime();
            return;
        }
        activity.stationNodeId = detail.getLNodeId();
        activity.loadArrivalTime();
    }

    /**
     * Sets isLoadingStations to false.
     */
    static void setLoadingState(NewSmartBusLineStationTimeActivity activity, boolean loading) {
        activity.isLoadingStations = false;
    }

    /**
     * Shows BusPlusHelper's loading indicator for this activity with an empty message.
     */
    static void showLoading(NewSmartBusLineStationTimeActivity activity) {
        BusPlusHelper.showLoading(activity, "");
    }

    /**
     * BusPlusHelper.dismissLoading takes no activity argument.
     */
    static void dismissLoading(NewSmartBusLineStationTimeActivity activity) {
        BusPlusHelper.dismissLoading();
    }

    /**
     * 根据到站数据刷新收藏状态、三辆车的到站信息和站点列表
     */
    static void updateArrivalUi(NewSmartBusLineStationTimeActivity activity) {
        // Marks only the entries whose LNodeId equals stationNodeId with showBus true and records
        // the index, so the last match sets currentIndex. In a one-entry list the i == 0 branch is
        // taken, so lastStationName is not set by this loop.
        int size = activity.stationList.size();
        for (int i = 0; i < size; i++) {
            ArraivlTimeBean bean = activity.stationList.get(i);
            if (activity.stationNodeId.equals(bean.getLNodeId())) {
                activity.currentIndex = i;
                bean.getStationName();
                bean.setShowBus(true);
            } else {
                bean.setShowBus(false);
            }
            if (i == 0) {
                activity.firstStationName = bean.getStationName();
            } else if (i == activity.stationList.size() - 1) {
                activity.lastStationName = bean.getStationName();
            }
        }
        // The favourite count is looked up only when both end names are known. Otherwise
        // favoriteState keeps its previous value, and the star follows that value.
        if (!TextUtils.isEmpty(activity.firstStationName) && !TextUtils.isEmpty(activity.lastStationName)) {
            activity.favoriteState = SmartBusDatabase.getSharedInstance(activity.getApplicationContext())
                    .countCollectRoute(activity.firstStationName, activity.lastStationName, activity.lineNumber,
                            activity.direction);
        }
        if (activity.favoriteState == 0) {
            activity.favoriteIcon.setBackgroundResource(R.drawable.amap_bus_route_star_unfocused);
        } else {
            activity.favoriteIcon.setBackgroundResource(R.drawable.amap_bus_route_star_focused);
        }
        // The header reads first station, an arrow, then last station.
        activity.routeNameText.setText(activity.firstStationName + " → " + activity.lastStationName);
        // A null bus list means no bus data yet; all three rows then show the loading text in the
        // else branch.
        List<BusLocation> busList = activity.arrivalTimeInfo.getBusList();
        if (busList != null) {
            // 第一辆车
            if (busList.size() > 0) {
                // A Station_num of "0" means the bus is entering or leaving this stop, and the
                // literal text "null" means there is no data. Every slot checks for both values.
                if ("0".equals(busList.get(0).getStation_num())) {
                    // Bus entering or leaving the stop: the row is clickable, the time text is red
                    // and reads "进出站", and the stop-count text is hidden. Only the first-bus slot
                    // writes shareContent, using the name at currentIndex in
                    // arrivalTimeInfo.getList().
                    activity.firstBusLayout.setClickable(true);
                    activity.firstBusStatusText.setBackgroundResource(R.drawable.first_bus_status_text);
                    activity.firstBusTimeText.setTextColor(Color.parseColor("#dc3628"));
                    activity.firstBusTimeText.setText("进出站");
                    activity.firstBusDistanceText.setVisibility(View.INVISIBLE);
                    activity.shareContent = " 亲爱的小伙伴，我正在 "
                            + activity.arrivalTimeInfo.getList().get(activity.currentIndex).getStationName()
                            + " 站点等 " + activity.lineNumber + "路车，正在进出站，" + downLoadString;
                } else if ("null".equals(busList.get(0).getStation_num())) {
                    // No data for the first bus: the row is not clickable and grey, shows
                    // "无更多"/"暂无更多", and the share text says there is no data.
                    activity.firstBusLayout.setClickable(false);
                    activity.firstBusStatusText.setBackgroundResource(R.drawable.first_bus_status_text_2);
                    activity.firstBusTimeText.setTextColor(Color.parseColor("#666666"));
                    activity.firstBusTimeText.setText("无更多");
                    activity.firstBusDistanceText.setVisibility(View.VISIBLE);
                    activity.firstBusDistanceText.setText("暂无更多");
                    activity.shareContent = " 亲爱的小伙伴，我正在 "
                            + activity.arrivalTimeInfo.getList().get(activity.currentIndex).getStationName()
                            + " 站点等 " + activity.lineNumber + "路车，暂无数据，" + downLoadString;
                } else {
                    // Normal case: the distance text is "距" plus Station_num plus "站", and the
                    // time is BusPlusHelper.toMinutes of the arrival time followed by "分钟". For
                    // Station_num "3", the share text mentions 3 stops and the same minute value.
                    activity.firstBusLayout.setClickable(true);
                    activity.firstBusStatusText.setBackgroundResource(R.drawable.first_bus_status_text);
                    activity.firstBusDistanceText.setVisibility(View.VISIBLE);
                    activity.firstBusDistanceText.setText("距" + busList.get(0).getStation_num() + "站");
                    activity.firstBusTimeText.setTextColor(Color.parseColor("#dc3628"));
                    activity.firstBusTimeText.setText(
                            BusPlusHelper.toMinutes(busList.get(0).getArrivle_time()) + "分钟");
                    activity.shareContent = " 亲爱的小伙伴，我正在 "
                            + activity.arrivalTimeInfo.getList().get(activity.currentIndex).getStationName()
                            + " 站点等 " + activity.lineNumber + "路车，还有"
                            + busList.get(0).getStation_num() + "站约"
                            + BusPlusHelper.toMinutes(busList.get(0).getArrivle_time()) + "分钟到，"
                            + downLoadString;
                }
            } else {
                // An empty bus list greys out the first row and leaves shareContent as it was. If
                // it is still empty, the share button builds its own no-data text.
                activity.firstBusLayout.setClickable(false);
                activity.firstBusStatusText.setBackgroundResource(R.drawable.first_bus_status_text_2);
                activity.firstBusTimeText.setTextColor(Color.parseColor("#666666"));
                activity.firstBusTimeText.setText("无更多");
                activity.firstBusDistanceText.setVisibility(View.VISIBLE);
                activity.firstBusDistanceText.setText("暂无更多");
            }
            // 第二辆车
            if (busList.size() > 1) {
                // The row is made clickable before the status is checked; the "null" branch turns
                // it off again.
                activity.secondBusLayout.setClickable(true);
                if ("0".equals(busList.get(1).getStation_num())) {
                    activity.secondBusStatusText.setBackgroundResource(R.drawable.second_bus_status_text);
                    activity.secondBusTimeText.setTextColor(Color.parseColor("#fda701"));
                    activity.secondBusTimeText.setText("进出站");
                    activity.secondBusDistanceText.setVisibility(View.INVISIBLE);
                } else if ("null".equals(busList.get(1).getStation_num())) {
                    activity.secondBusLayout.setClickable(false);
                    activity.secondBusStatusText.setBackgroundResource(R.drawable.second_bus_status_text_2);
                    activity.secondBusTimeText.setTextColor(Color.parseColor("#666666"));
                    activity.secondBusTimeText.setText("无更多");
                    activity.secondBusDistanceText.setVisibility(View.VISIBLE);
                    activity.secondBusDistanceText.setText("暂无更多");
                } else {
                    activity.secondBusStatusText.setBackgroundResource(R.drawable.second_bus_status_text);
                    activity.secondBusDistanceText.setVisibility(View.VISIBLE);
                    activity.secondBusDistanceText.setText("距" + busList.get(1).getStation_num() + "站");
                    activity.secondBusTimeText.setTextColor(Color.parseColor("#fda701"));
                    activity.secondBusTimeText.setText(
                            BusPlusHelper.toMinutes(busList.get(1).getArrivle_time()) + "分钟");
                }
            } else {
                activity.secondBusLayout.setClickable(false);
                activity.secondBusStatusText.setBackgroundResource(R.drawable.second_bus_status_text_2);
                activity.secondBusTimeText.setTextColor(Color.parseColor("#666666"));
                activity.secondBusTimeText.setText("无更多");
                activity.secondBusDistanceText.setVisibility(View.VISIBLE);
                activity.secondBusDistanceText.setText("暂无更多");
            }
            // 第三辆车
            if (busList.size() > 2) {
                activity.thirdBusLayout.setClickable(true);
                if ("0".equals(busList.get(2).getStation_num())) {
                    activity.thirdBusStatusText.setBackgroundResource(R.drawable.third_bus_status_text);
                    activity.thirdBusTimeText.setTextColor(Color.parseColor("#555555"));
                    activity.thirdBusTimeText.setText("进出站");
                    activity.thirdBusDistanceText.setVisibility(View.INVISIBLE);
                } else if ("null".equals(busList.get(2).getStation_num())) {
                    activity.thirdBusLayout.setClickable(false);
                    activity.thirdBusStatusText.setBackgroundResource(R.drawable.third_bus_status_text_2);
                    activity.thirdBusTimeText.setTextColor(Color.parseColor("#666666"));
                    activity.thirdBusTimeText.setText("无更多");
                    activity.thirdBusDistanceText.setVisibility(View.VISIBLE);
                    activity.thirdBusDistanceText.setText("暂无更多");
                } else {
                    activity.thirdBusStatusText.setBackgroundResource(R.drawable.third_bus_status_text);
                    activity.thirdBusDistanceText.setVisibility(View.VISIBLE);
                    activity.thirdBusDistanceText.setText("距" + busList.get(2).getStation_num() + "站");
                    activity.thirdBusTimeText.setTextColor(Color.parseColor("#555555"));
                    activity.thirdBusTimeText.setText(
                            BusPlusHelper.toMinutes(busList.get(2).getArrivle_time()) + "分钟");
                }
            } else {
                activity.thirdBusLayout.setClickable(false);
                activity.thirdBusStatusText.setBackgroundResource(R.drawable.third_bus_status_text_2);
                activity.thirdBusTimeText.setTextColor(Color.parseColor("#666666"));
                activity.thirdBusTimeText.setText("无更多");
                activity.thirdBusDistanceText.setVisibility(View.VISIBLE);
                activity.thirdBusDistanceText.setText("暂无更多");
            }
        } else {
            // No bus list at all: every row is unclickable and reads the loading text. The
            // distance texts keep whatever they showed before.
            activity.firstBusLayout.setClickable(false);
            activity.secondBusLayout.setClickable(false);
            activity.thirdBusLayout.setClickable(false);
            activity.firstBusStatusText.setBackgroundResource(R.drawable.first_bus_status_text_2);
            activity.firstBusTimeText.setTextColor(Color.parseColor("#666666"));
            activity.firstBusTimeText.setText("加载中");
            activity.secondBusStatusText.setBackgroundResource(R.drawable.second_bus_status_text_2);
            activity.secondBusTimeText.setTextColor(Color.parseColor("#666666"));
            activity.secondBusTimeText.setText("加载中");
            activity.thirdBusStatusText.setBackgroundResource(R.drawable.third_bus_status_text_2);
            activity.thirdBusTimeText.setTextColor(Color.parseColor("#666666"));
            activity.thirdBusTimeText.setText("加载中");
        }
        // A new adapter is built the first time and after a direction switch. Otherwise updateData
        // refreshes the existing one in place, and the list's scroll position is not reset.
        if (activity.routeAdapter == null || activity.needsReload) {
            activity.needsReload = false;
            activity.routeAdapter = new StationRouteAdapter(activity.getActivity(), activity.arrivalTimeInfo,
                    activity.currentIndex, activity.arriveNum, activity.lineNumber, activity.direction,
                    activity.stationName, activity.lastStationName);
            activity.routeListView.setAdapter(activity.routeAdapter);
            // 滚动到所乘车辆的位置，没有则滚动到当前站点
            BusLocation selected = null;
            // There is no break, so if several buses match arriveNum, the last one is chosen. A
            // null bus list is replaced by an empty one, so the loop simply finds nothing.
            for (BusLocation location : busList != null ? busList : new ArrayList<BusLocation>()) {
                if (activity.arriveNum != null && activity.arriveNum.equals(location.getNum())) {
                    selected = location;
                }
            }
            if (selected != null) {
                // Positions are twice the stop index, plus one when the bus's start and end
                // positions differ. Start 4 and end 4 scroll to row 8; start 4 and end 5 scroll to
                // row 9. The offset (height - 90) / 2 puts the row near the middle. It is -45 if
                // the list hasn't been laid out yet, because getHeight is then 0.
                if (selected.getStartPosition().intValue() == selected.getEndPosition()) {
                    activity.routeListView.setSelectionFromTop(selected.getStartPosition().intValue() * 2,
                            (activity.routeListView.getHeight() - 90) / 2);
                } else {
                    activity.routeListView.setSelectionFromTop(selected.getStartPosition().intValue() * 2 + 1,
                            (activity.routeListView.getHeight() - 90) / 2);
                }
            } else {
                activity.routeListView.setSelectionFromTop(activity.currentIndex * 2,
                        (activity.routeListView.getHeight() - 90) / 2);
            }
            // The item click listener is attached only when the adapter is rebuilt; updateData
            // keeps the existing one.
            activity.routeListView.setOnItemClickListener(new StationItemClickListener(activity));
            return;
        }
        // Passes the new data and stop index to the existing adapter.
        activity.routeAdapter.updateData(activity.arrivalTimeInfo, activity.currentIndex);
    }

    final void showToast(String text) {
        CustomToast.makeCustomToast(getActivity(), text).show();
    }

    private TextView directionText;
    TextView menuText;
    /**
     * Appended to the end of every share text built in this class.
     */
    public static String downLoadString = "推荐你也使用重庆城公交大师，实时查看公交到站情况。请到http://download.example下载！";
    /**
     * Holds the last share text built. It is set by the first-bus slot in updateArrivalUi, or by
     * the share button's fallback when empty.
     */
    String shareContent;
    private PopupWindow menuPopup;
    private ImageView shareButton;
    /**
     * Built once at construction from BusPlusHelper.indexUrl, so a later change to indexUrl is not
     * seen by this instance.
     */
    private String lineStationUrl = BusPlusHelper.indexUrl + "?m=getLineStation";
    /**
     * Null until the first updateArrivalUi call, which is what makes that call build and attach
     * the adapter.
     */
    StationRouteAdapter routeAdapter;
    private GestureDetector gestureDetector;

    @Override
    public void onClick(View view) {
        // Handles every click registered in onCreate, including the popup menu's favourite and
        // share items.
        switch (view.getId()) {
            case com.cmcc.wificity.bus.core.R.id.title_left_button:
                finish();
                break;
            case com.cmcc.wificity.bus.core.R.id.title_right_button:
                // busNo 0 hits none of the trimming branches in openBusMap, so every bus is sent.
                openBusMap(0);
                break;
            case com.cmcc.wificity.bus.core.R.id.title_right_textview:
                if (menuPopup != null) {
                    if (menuPopup.isShowing()) {
                        menuPopup.dismiss();
                    } else {
                        menuPopup.showAsDropDown(titleText);
                    }
                }
                break;
            case R.id.item_0:
                // The limit of 50 applies only to adding. Cancelling a favourite is always allowed.
                if (favoriteState != 0 || SmartBusDatabase.getSharedInstance(getApplicationContext()).countCollects() < 50) {
                    // The icon is flipped first; then the state and the database change together.
                    // With 50 saved favourites and this route not saved, the limit message is
                    // shown and nothing changes.
                    if (favoriteState == 0) {
                        favoriteIcon.setBackgroundResource(R.drawable.amap_bus_route_star_focused);
                    } else {
                        favoriteIcon.setBackgroundResource(R.drawable.amap_bus_route_star_unfocused);
                    }
                    if (favoriteState == 0) {
                        favoriteState = 1;
                        SmartBusDatabase.getSharedInstance(getApplicationContext())
                                .saveCollectRoute(firstStationName, lastStationName, lineNumber,
                                        direction);
                        showToast("已添加收藏");
                    } else {
                        favoriteState = 0;
                        SmartBusDatabase.getSharedInstance(getApplicationContext())
                                .deleteCollectRoute(firstStationName, lastStationName, lineNumber,
                                        direction);
                        showToast("收藏已取消");
                    }
                } else {
                    CustomToast.makeResourceToast(getApplicationContext(), R.string.bus_plus_hint_collection_limited);
                }
                // The popup is dismissed on every path of the favourite action.
                menuPopup.dismiss();
                break;

            case R.id.item_1:
                // Fallback share text for when the first-bus slot has not written one. It needs
                // arrivalTimeInfo loaded to read the station name at currentIndex.
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = " 亲爱的小伙伴，我正在 "
                            + arrivalTimeInfo.getList().get(currentIndex).getStationName() + " 站点等 "
                            + lineNumber + "路车，暂无数据，" + downLoadString;
                }
                // Uses a custom action and plain startActivity, unlike the other launches here,
                // which go through ProxyActivity.getRemoteActivity.
                Intent share = new Intent("android.intent.action.bus.cqcshare");
                share.putExtra("share_content", shareContent);
                startActivity(share);
                break;

            case R.id.amap_bus_route_detail_content_first_visit_layout:
                openBusMap(1);
                break;


            case R.id.amap_bus_route_detail_content_second_visit_layout:
                openBusMap(2);
                break;
            case R.id.amap_bus_route_detail_content_third_visit_layout:
                openBusMap(3);
                break;

            case R.id.amap_bus_route_detail_content_visit_map_button:
                // Copies the current stop's coordinates into stationLat/stationLng before sending
                // them as doubles. From then on, distanceMeters measures from this stop rather
                // than from the intent's values.
                if (arrivalTimeInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SmartBusLineTimeActivity.class);
                    intent.putExtra("stationName", stationName);
                    intent.putExtra("FBackSign", direction);
                    stationLng = arrivalTimeInfo.getList().get(currentIndex).getLongitude();
                    stationLat = arrivalTimeInfo.getList().get(currentIndex).getLatitude();
                    intent.putExtra("stationLng", Double.parseDouble(stationLng));
                    intent.putExtra("stationLat", Double.parseDouble(stationLat));
                    intent.putExtra("endStations", "");
                    ProxyActivity.getRemoteActivity(getActivity()).startActivity(intent);
                }
                break;
            case R.id.amap_bus_route_detail_content_route_direction_button:
                // After toggling, loadLineStations fetches the station list for the new direction,
                // and needsReload forces the next updateArrivalUi to rebuild the adapter.
                if (direction.equals("0")) {
                    direction = "1";
                    String directionText1 = direction;
                    loadLineStations();
                } else {
                    direction = "0";
                    String directionText2 = direction;
                    loadLineStations();
                }
                needsReload = true;
                break;
            case R.id.amap_bus_route_detail_content_line_map_button:
                // When not tracking, this refreshes arrival times, starts a StationCountdownThread
                // and posts a PendingStateRunnable two seconds later. When tracking, it shows
                // loading and posts a ReloadRunnable after two seconds. A Handler created here
                // binds to the UI thread's looper, because onClick runs there.
                if (!isTracking) {
                    selectedBus = -1;
                    Analytics.onEvent(getActivity(), BusPlusHelper.appId,
                            Analytics.buildEventParams(this.getClass().getName(), "", "线路图"));
                    refreshArrivalTime();
                    fetchThread = new StationCountdownThread(this, (byte) 0);
                    fetchThread.start();
                    new Handler().postDelayed(
                            new PendingStateRunnable(this), 2000);
                } else {
                    if (isTracking) {
                        BusPlusHelper.showLoading(this, "");
                        new Handler().postDelayed(
                                new ReloadRunnable(this), 2000);
                    }
                }
                break;
            case R.id.amap_bus_route_detail_content_feedback_button:
                // Opens the error feedback screen with no extras.
                Intent reportIntent = new Intent(getActivity(), FeedbackErrorActivity.class);
                ProxyActivity.getRemoteActivity(getActivity()).startActivity(reportIntent);

                break;
            default:
                break;
        }
    }

    /**
     * All gesture callbacks decline the event, so the detector only observes touches and never
     * consumes them.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result, which is false here, lets the ListView keep handling
        // its own touches.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are also passed to the same detector.
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * The query carries only line and direction, for example "lineNumber=105&FBackSign=1". The
     * parsed station list is delivered to stationDetailCallback.
     */
    private void loadLineStations() {
        String dataUrl = "lineNumber=" + lineNumber + "&FBackSign="
                + direction;
        dataUrl = lineStationUrl + BusPlusHelper.buildParams(dataUrl, getApplicationContext());
        StationDetailParser parser = new StationDetailParser(getActivity(), dataUrl);
        parser.callback = stationDetailCallback;
        parser.execute();
    }

    private ResultCallback<List<SmartBusStationDetail>> stationDetailCallback = new StationListCallback(this);

    @Override
    public void onPause() {
        // Cancels the timer so no refresh runs while paused; purge drops the cancelled task from
        // the timer's queue.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Location updates are started each time the screen resumes.
        BusPlusHelper.startLocation();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        // A cancelled java.util.Timer can't schedule new tasks, so a fresh timer and task are
        // built on every resume. The first run comes after 10,000 ms, then one every 10,000 ms.
        refreshTimer = new Timer();
        refreshTask = new StationRefreshTimerTask(this);
        refreshTimer.schedule(refreshTask, 10 * 1000, 10 * 1000);
        super.onResume();
    }

    private Timer refreshTimer;
    private StationRefreshTimerTask refreshTask;

    /**
     * Both handlers are created during construction on the main thread, so they post to the UI
     * thread's looper.
     */
    Handler loadHandler = new StationTimeHandler(this);
    Handler refreshHandler = new StationRefreshHandler(this);

    @Override
    public void finish() {
        // Removal happens here and again in onDestroy. List.remove(Object) removes one occurrence
        // and returns false when there is none, so the second call changes nothing.
        super.finish();
        SmartBusMainActivity.activityList.remove(this);
    }

    @Override
    public void onDestroy() {
        SmartBusMainActivity.activityList.remove(this);
        // Closes any loading indicator that is still showing, because the last loading call may
        // not have been dismissed.
        BusPlusHelper.dismissLoading();
        super.onDestroy();
    }
}
