/*
 * Follows one bus line in one direction. onCreate reads line, direction, device, station and node
 * ids from the intent extras, sets the favourite icon from a database count, loads reminder
 * settings and requests arrival data for ArrivalTimeCallback. refreshRoute turns lineArrival and
 * arrivalTimes into the header title, a list adapter and a scroll position. It also opens the
 * reminder screen once a bus stands at the station just before the reminder station. While the
 * page is resumed, a Timer runs RefreshTimerTask every 10 seconds and onResume asks once for the
 * reminder status; onPause cancels the timer. The instance is kept in
 * SmartBusMainActivity.activityList from onCreate until finish or destroy.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.adapter.ArrivalTimeAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.data.ArrivalRemindRequest;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.List;
import java.util.Timer;

/**
 * Follow-a-bus page for one line and direction. It shows arrival data per station, the favourite
 * state and the arrival reminder. Each instance sits in SmartBusMainActivity.activityList from
 * onCreate until finish or destroy.
 */
public class SmartBusGetOnActivity extends BaseFragmentActivity {

    /**
     * These are filled from the intent extras in onCreate and used as the key for server requests,
     * reminder lookups and the favourite count.
     */
    String lineNumber, fBackSign, stationName, lnodeId;
    private String deviceId;
    int routeIndex = -1;

    /**
     * startPolling starts a RefreshThread and a reminder request only while this is false.
     */
    boolean isPolling = false;

    boolean isResumed = false;

    RefreshThread pollThread = null;

    private Timer timer;
    private RefreshTimerTask refreshTask;

    ListView lineListView;// 线路列表

    List<ArraivlTimeBean> arrivalTimes;

    private Integer remindType;// 提醒方式
    private Integer remindCount;// 提醒约束

    private Integer remindNum = 1;// 提醒站点数
    /**
     * This is the number of stations between the first bus and the reminder station, as set by
     * refreshRoute. For example, reminder station 8 and bus at position 5 give 3. It stays -1
     * until a bus and a stored reminder are both found.
     */
    private Integer remindPosition = -1;

    /**
     * This holds the result of countNodeCollect in onCreate. In onCreate, 0 shows the uncollected
     * icon and any other value shows the collected one.
     */
    int routeState = 0;// 1收藏0未收藏
    TextView routeTitleView;
    TextView startStationView;
    TextView endStationView;
    TextView remindStationView;
    LinearLayout headerLayout;
    ImageView routeStateIcon;

    private NewAdvertLoopView topAdView;

    private NewAdvertLoopView bottomAdView;

    private ResultCallback<LineArraivlTime> arrivalCallback = new ArrivalTimeCallback(this);
    Handler arrivalHandler = new RefreshHandler(this);
    Handler remindHandler = new TimerHandler(this);
    private ResultCallback<LineArraivlTime> remindCallback = new ArrivalTimeRefreshCallback(this);
    LineArraivlTime lineArrival;
    private String startStation, endStation;
    private int stationIndex;
    private TextView titleView;
    private ImageButton backButton;
    private Button remindButton;
    /** 提醒项 */
    TextView remindView;

    /**
     * The type and count come from preferences with a default of 0. A reminder stored for this
     * line, direction and device replaces remindNum and is copied into BusPlusHelper.defaultType;
     * without one, both keep their current values.
     */
    private void loadRemindSettings() {
        remindType = SmartBusPrefs.getInstance(getApplicationContext()).getInt("busRemindType", 0);// 获取公交提醒提醒方式
        remindCount = SmartBusPrefs.getInstance(getApplicationContext()).getInt("busRemindCount", 0);// 获取公交提醒约束条件

        SmartBusRemindBean remindBean = SmartBusRemindDb.getSharedInstance(getActivity()).findRemind(lineNumber,
                fBackSign, deviceId);
        if (remindBean != null) {
            remindNum = remindBean.getRemindNum();// 提醒站数
            BusPlusHelper.defaultType = remindNum;
        }
        if (remindType == 0 || remindType == 1) {
        }
        else if (remindType == 2) {
        }
        if (remindCount == 0) {
        }
    }

    void showLoadingDialog() {
        if (!getActivity().isFinishing()) {
            BusPlusHelper.showLoading(getActivity(), "");
        }
    }

    void showMessage(String message, int type) {
        CustomToast.makeCustomToast(getActivity(), message).show();
    }

    /**
     * 向服务器请求数据，填充参数
     */
    final void requestArrivalTimes() {
        // The result goes to arrivalCallback. requestRemindStatus builds the same URL but sends
        // the result to remindCallback, so the two differ only in how the answer is handled.
        String params = "lineNumber=" + lineNumber + "&FBackSign=" + fBackSign + "&DeviceID=" + deviceId;
        String url = BusPlusHelper.indexUrl + "?m=arrivleRemind" + BusPlusHelper.buildParams(params, getApplicationContext());
        ArrivalRemindRequest task = new ArrivalRemindRequest(getActivity(), url);
        task.callback = arrivalCallback;
        task.execute();
    }

    void dismissLoadingDialog() {
        BusPlusHelper.dismissLoading();
    }

    /**
     * 弹出提示文字
     */
    final void showToast(String message) {
        CustomToast.makeCustomToast(getActivity(), message).show();
    }

    /**
     * 刷新线路上各站距离、车辆定位数据
     */
    final void refreshRoute() {

        // The first station name becomes startStation and the last becomes endStation; with a
        // single station only startStation is set, because index 0 takes the first branch.
        int count = arrivalTimes.size();
        for (int i = 0; i < count; i++) {
            ArraivlTimeBean bean = arrivalTimes.get(i);
            if (i == 0) {
                startStation = bean.getStationName();
            }
            else if (i == arrivalTimes.size() - 1) {
                endStation = bean.getStationName();
            }
        }

        routeTitleView.setText(startStation + " → " + endStation);
        Intent intent;
        int markIndex = -1;// 提醒站点索引
        // The stored reminder, if any, gives the station name that the second loop matches to find
        // markIndex; with no match markIndex stays -1.
        SmartBusRemindBean remindBean = SmartBusRemindDb.getSharedInstance(getActivity()).findRemind(lineNumber,
                fBackSign, deviceId);

        String remindStation = "";

        if (remindBean != null) {
            remindStation = remindBean.getStationName();
        }
        count = arrivalTimes.size();
        for (int i = 0; i < count; i++) {
            ArraivlTimeBean bean = arrivalTimes.get(i);
            if (i == 0) {
                startStation = bean.getStationName();
            }
            else if (i == arrivalTimes.size() - 1) {
                // 如果是末站
                endStation = bean.getStationName();
            }
            // If several stations share the name, the last match wins for both stationIndex and
            // markIndex.
            if (bean.getStationName().equals(stationName)) {
                stationIndex = i;// 当前站点索引
            }
            if (bean.getStationName().equals(remindStation)) {
                markIndex = i;// 提醒站点
            }
        }
        lineListView.setVisibility(View.VISIBLE);
        ArrivalTimeAdapter adapter = new ArrivalTimeAdapter(getActivity(), lineArrival, stationIndex, lineNumber,
                fBackSign, deviceId);
        lineListView.setAdapter(adapter);

        // 列表滑动方式
        BusLocation busLocation = null;
        // Only the first bus in the list drives the scroll position and remindPosition.
        if (null != lineArrival.getBusList() && lineArrival.getBusList().size() > 0) {
            busLocation = lineArrival.getBusList().get(0);
        }

        if (null != busLocation) {
            if (markIndex >= 0) {
                remindPosition = markIndex - busLocation.getStartPosition();
            }
            // The list uses two rows per station: a bus standing at station 3 (start 3, end 3)
            // selects row 6, and one travelling between 3 and 4 selects row 7. With no bus, the
            // current station's row stationIndex*2 is selected.
            if (busLocation.getStartPosition().intValue() == busLocation.getEndPosition()) {// 车在站点
                lineListView.setSelection(busLocation.getStartPosition() * 2);
            }
            else {
                lineListView.setSelection(busLocation.getStartPosition() * 2 + 1);
            }
        }
        else {
            lineListView.setSelection(stationIndex * 2);
        }

        if (null != lineArrival.getBusList())
        for (BusLocation busbean : lineArrival.getBusList()) {
            // This fires when a bus stands at the station just before the reminder station: with
            // markIndex 8, a bus with start and end 7 triggers it. The stored reminder is deleted
            // first, so later refreshes find no reminder and do not fire it again.
            if (busbean.getStartPosition().intValue() == busbean.getEndPosition()
                    && (busbean.getStartPosition() + 1) == markIndex) {
                SmartBusRemindDb.getSharedInstance(this).deleteById(remindBean.getId());
                intent = new Intent(getApplicationContext(), SmartBusRemindActivity.class);
                intent.putExtra("FLAG_APPLY_STYLE", R.style.alerttoast);
                intent.putExtra("stationName", remindBean.getStationName());
                intent.putExtra("remindNum", remindBean.getRemindNum() + "");
                // NEW_TASK is required because the reminder screen is started from the application
                // context, not from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }

    }

    /**
     * 向服务器请求数据，填充参数
     */
    final void requestRemindStatus() {
        String params = "lineNumber=" + lineNumber + "&FBackSign=" + fBackSign + "&DeviceID=" + deviceId;
        String url = BusPlusHelper.indexUrl + "?m=arrivleRemind" + BusPlusHelper.buildParams(params, getApplicationContext());
        ArrivalRemindRequest task = new ArrivalRemindRequest(getActivity(), url);
        task.callback = remindCallback;
        task.execute();
    }

    void startPolling() {
        // Shows the reminder view, asks once for the reminder status, then hands repeated polling
        // to RefreshThread.
        if (!isPolling) {
            remindView.setVisibility(View.VISIBLE);
            requestRemindStatus();
            pollThread = new RefreshThread(this, (byte) 0);
            pollThread.start();
        }
    }

    void updateCollectIcon() {
        if (routeState == 0) {
            routeStateIcon.setBackgroundResource(R.drawable.bus_route_collect);
        }
        else {
            routeStateIcon.setBackgroundResource(R.drawable.bus_route_uncollect);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        super.finish();
        SmartBusMainActivity.activityList.remove(SmartBusGetOnActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode 1 is handled; the chosen count comes from the "count" extra, with a
        // default of 1, and nothing changes when it equals the current remindNum.
        if (resultCode == 1) {
            int num = data.getIntExtra("count", 1);
            if (remindNum != num) {

                SmartBusRemindBean remindBean2 = SmartBusRemindDb.getSharedInstance(getActivity()).findRemind(lineNumber,
                        fBackSign, deviceId);

                if (remindBean2 != null) {// 存在提醒.
                    // With a stored reminder, the count must be smaller than remindPosition. For
                    // example, with remindPosition 3, a count of 2 is saved and 3 is refused.
                    // While remindPosition is still -1, every count is refused.
                    if (num >= remindPosition) {
                        showToast("设置失败！当前距离站点小于等于设置提醒站点");
                    }
                    else {
                        SmartBusRemindDb.getSharedInstance(getActivity()).updateRemindNum(num);
                        SmartBusPrefs.getInstance(getApplicationContext()).putInt("busRemindNum", num);
                        remindNum = num;
                        BusPlusHelper.defaultType = remindNum;
                    }
                }
                else {
                    // Without a stored reminder, the count is only kept in memory and in
                    // BusPlusHelper.defaultType for use when a reminder is created.
                    remindNum = num;
                    BusPlusHelper.defaultType = remindNum;
                }

            }

            // Reloading makes a stored reminder's remindNum win again, so a refused count does not
            // stay in memory.
            loadRemindSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartbus_arraivl_time);
        SmartBusMainActivity.activityList.add(SmartBusGetOnActivity.this);
        // AppSettings is initialised before any click handler reads the is_login flag through it.
        AppSettings.init(getApplicationContext());

        // views
        titleView = (TextView) findViewById(R.id.title_tv_center);

        backButton = (ImageButton) findViewById(R.id.title_img_right);
        remindButton = (Button) findViewById(R.id.btn_refresh);
        lineListView = (ListView) findViewById(R.id.listview);
        remindView = (TextView) findViewById(R.id.remind_view);

        // route header views
        routeTitleView = (TextView) findViewById(R.id.track_routename);
        startStationView = (TextView) findViewById(R.id.track_start_station_name);
        endStationView = (TextView) findViewById(R.id.track_end_station_name);
        remindStationView = (TextView) findViewById(R.id.track_remind_station_name);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        routeStateIcon = (ImageView) findViewById(R.id.route_collect_icon);
        headerLayout.setOnClickListener(new FavoriteToggleListener(SmartBusGetOnActivity.this));

        fBackSign = getIntent().getExtras().getString("FBackSign");
        lineNumber = getIntent().getExtras().getString("lineNumber");
        deviceId = getIntent().getExtras().getString("DeviceID");
        stationName = getIntent().getExtras().getString("stationName");
        lnodeId = getIntent().getExtras().getString("LNodeId");
        titleView.setText(lineNumber + "路详情");

        backButton.setOnClickListener(new BackClickListener(SmartBusGetOnActivity.this));
        remindButton.setOnClickListener(new RefreshClickListener(SmartBusGetOnActivity.this));
        remindView.setOnClickListener(new ClickHintListener(SmartBusGetOnActivity.this));

        // The default of one station is reset for every new page; loadRemindSettings below
        // replaces it when a reminder is stored.
        BusPlusHelper.defaultType = 1;

        // 判断是否收藏
        routeState = SmartBusDatabase.getSharedInstance(getApplicationContext()).countNodeCollect(lnodeId, stationName,
                lineNumber, fBackSign);
        if (routeState == 0) {
            routeStateIcon.setBackgroundResource(R.drawable.bus_route_uncollect);// 未收藏
        }
        else {
            routeStateIcon.setBackgroundResource(R.drawable.bus_route_collect);// 已收藏
        }
        loadRemindSettings();

        // The arrival request goes out at the end of onCreate; refreshRoute only runs once
        // lineArrival and arrivalTimes are available.
        requestArrivalTimes();
        topAdView = (NewAdvertLoopView) findViewById(R.id.route_detail_top_ad);
        bottomAdView = (NewAdvertLoopView) findViewById(R.id.route_detail_bottom_ad);
        topAdView.loadAdvert(AdSlotIds.routeDetailTop, 72, 1, true, 4);
        bottomAdView.loadAdvert(AdSlotIds.routeDetailBottom, 72, 1, true, 4);

        Analytics.recordEvent(getActivity(), BusPlusHelper.appId, Analytics.buildEventKey(this.getClass().getName(), "",
                "跟车"));
    }

    @Override
    public void onDestroy() {
        BusPlusHelper.dismissLoading();
        SmartBusMainActivity.activityList.remove(SmartBusGetOnActivity.this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stopping the timer while paused keeps RefreshTimerTask from running in the background;
        // onResume creates a new one.
        if (timer != null) {
            timer.cancel();// 停止公交提醒定时器
            timer.purge();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        BusPlusHelper.startLocation();
        // When the page comes back, it redraws from the last arrival data it received, so the list
        // shows at once.
        if (null != lineArrival && null != arrivalTimes && arrivalTimes.size() > 0) {
            refreshRoute();
        }
        // A cancelled Timer cannot take new tasks, so the old one is cancelled and a fresh Timer
        // and task are created; this also prevents two timers running at once.
        if (timer != null) {
            timer.cancel();// 停止公交提醒定时器
            timer.purge();
        }
        timer = new Timer();
        refreshTask = new RefreshTimerTask(SmartBusGetOnActivity.this);
        // The first run comes 10 seconds after resume and then every 10 seconds; the request below
        // covers the time before the first run.
        timer.schedule(refreshTask, 10000, 10000);// 开始提醒定时请求服务器

        requestRemindStatus();
        super.onResume();
    }

    public void remindSetAnim() {

    }

}
