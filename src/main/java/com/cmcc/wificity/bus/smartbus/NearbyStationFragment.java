/*
 * Shows bus stations either near the user or matching a search keyword, as an expandable list and
 * as lettered Baidu map markers. updateData starts each visible page: an empty keyword switches to
 * nearby mode, starts location and starts a one-second timeout timer, whose messages
 * StationMessageHandler counts until coordinates appear and then calls requestStations. A
 * non-empty keyword switches to search mode and requests at once. NearbyStationCallback fills
 * stations and the list, toggleListMap swaps the visible frame and rebuilds markers from stations,
 * and LineTimeCallback handles the per-station lookup that requestLineTimes sends. The
 * package-visible fields are the state these helper classes read and write.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;
import com.cmcc.wificity.bus.busplusnew.data.LineSelectRequest;
import com.cmcc.wificity.bus.busplusnew.data.StopListParser;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.views.BusRefreshableView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.util.PluginHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class NearbyStationFragment extends PageFragment implements View.OnClickListener {
    /**
     * This is the system display density, read once; dp multiplies by it.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    private int pageNumber = 1;
    /**
     * 视图初始化
     */
    private boolean initialized;
    /**
     * 地址图层管理类
     */
    BaiduMap baiduMap;
    /**
     * 视图控件
     */
    private View rootView;
    private TextView titleText;
    ExpandableListView stationList;
    /**
     * 站点列表数据源
     */
    List<SmartBusStopBean> stations;
    /**
     * 站点列表空View
     */
    LinearLayout emptyView;
    ImageView backButton;
    private TextView toggleText;
    private ImageView toggleIcon;
    private LinearLayout toggleButton;
    private RelativeLayout mapContainer;
    private FrameLayout listFrame;
    BusRefreshableView refreshableView;
    private RelativeLayout searchBar;
    /**
     * 百度地图
     */
    private MapView mapView;
    /**
     * 用户跟随模式标志位
     */
    boolean followUser = true;
    /**
     * 用户位置坐标
     */
    LatLng userLatLng;
    /**
     * 用户位置覆盖物
     */
    Marker myLocationMarker;
    /**
     * 用户定义的覆盖物列表
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * 公交站点信息窗口
     */
    InfoWindow infoWindow;
    Context context;
    private MapRefreshTimerTask refreshTask;
    /**
     * 定位超时任务
     */
    private MapTimeoutTimerTask locateTask;
    private Timer refreshTimer;
    /**
     * This timer is package-visible because StationMessageHandler cancels it once coordinates
     * arrive or the retries run out.
     */
    Timer locateTimer;
    /**
     * 站点搜索关键字
     */
    String stationQuery = "";
    /**
     * 选中的线路号
     */
    String lineNumber;
    /**
     * 附近站点标志位，true为查询附近站点，false为站点关键字搜索
     */
    boolean nearbyMode;

    /**
     * This DPI value is set on each marker bitmap so the map scales it the same way as the
     * display.
     */
    private final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
    TextView header1Text;
    TextView header2Text;
    TextView header3Text;
    TextView footer1Text;
    TextView footer2Text;
    TextView footer3Text;

    /**
     * 定位重试次数
     */
    int locateRetries;
    /**
     * The handler sets this true on each countdown tick below maxCount and false at maxCount.
     * refreshData starts a load only while it is false.
     */
    boolean dataLoaded;

    /**
     * This is true while listFrame is visible, and toggleListMap flips it. Because updateData only
     * reloads while it is false, a visible page is not reloaded while listFrame is showing.
     */
    private boolean listMode;
    int selectedIndex;

    View emptyHeader = null;
    View hiddenFooter = null;
    /**
     * 选中项位置，默认为-1
     */
    int selectedPosition = -1;

    /**
     * 刷新提示已显示标志位
     */
    boolean refreshHintShown;

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so the map
     * and view updates in StationMessageHandler run there.
     */
    Handler handler = new StationMessageHandler(this);

    /**
     * 线路表网络加载返回监听器
     */
    ResultCallback<List<SmartBusLineTime>> lineTimeCallback = new LineTimeCallback(this);
    /**
     * refreshData starts this thread, and StationMessageHandler interrupts it when the countdown
     * reaches maxCount.
     */
    MapCountdownThread workerThread = null;
    private ResultCallback<List<SmartBusStopBean>> stationCallback = new NearbyStationCallback(this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater) {
        rootView = paramLayoutInflater.inflate(R.layout.nearby_station_fragment_layout, null);
        return rootView;
    }

    @Override
    public final void onResume() {
        Log.e("NearbyStation", "nearby_onResume");
        // onActivityCreated already runs initViews, so the flag keeps onResume from building the
        // views a second time.
        if (!initialized)
            initViews();
        super.onResume();
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public final void updateFromIntent(Intent paramIntent) {
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle) {
        Log.e("NearbyStation", "nearby_onActivityCreated");
        super.onActivityCreated(paramBundle);
        // context must be set before initViews, because initViews inflates the header and footer
        // layouts with it.
        context = getHostActivity();
        SDKInitializer.initialize(context.getApplicationContext());
        PluginHelper.init(getHostActivity());
        initViews();
    }

    @Override
    public final void updateData(Object paramObject) {
        if (isPageVisible()) {
            mapView.onResume();
            // A null context means onActivityCreated has not run yet, so no views exist to update.
            if (!listMode && context != null) {
                listMode = true;
                toggleListMap();
                // paramObject must be a String or null. Both null and "" select nearby mode.
                stationQuery = ((String) paramObject);
                if (TextUtils.isEmpty(stationQuery)) {
                    titleText.setText("附近站点");
                    nearbyMode = true;
                    BusPlusHelper.startLocation();
                    startLocating();
                } else {
                    titleText.setText("站点搜索");
                    nearbyMode = false;
                    requestStations();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // Pausing stops the periodic map refresh; the locate timer keeps running.
        if (refreshTimer != null)
            refreshTimer.cancel();
        super.onPause();
        mapView.onPause();
    }

    /**
     * 界面及变量初始化
     */
    private void initViews() {
        initialized = true;
        backButton = (ImageView) rootView.findViewById(R.id.back_image);
        backButton.setOnClickListener(this);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        toggleText = (TextView) rootView.findViewById(R.id.toggle_text);
        toggleIcon = (ImageView) rootView.findViewById(R.id.collect_image);
        toggleIcon.setBackgroundResource(R.drawable.toggle_icon_2);
        toggleButton = (LinearLayout) rootView.findViewById(R.id.toggle_button);

        toggleButton.setOnClickListener(this);
        mapContainer = (RelativeLayout) rootView.findViewById(R.id.map_container);
        refreshableView = ((BusRefreshableView) rootView.findViewById(R.id.refresh_view));
        refreshableView.setRefreshEnabled(true);
        refreshableView.setRefreshListener(new StationRefreshListener(this));
        stations = new ArrayList();
        stationList = ((ExpandableListView) rootView.findViewById(R.id.station_list));
        emptyView = ((LinearLayout) rootView.findViewById(R.id.empty_view));
        searchBar = ((RelativeLayout) rootView.findViewById(R.id.search_bar));
        searchBar.setOnClickListener(this);
        // The header and the hidden footer are separate inflations of the same layout, so each
        // holds its own three TextViews.
        emptyHeader = LayoutInflater.from(context).inflate(R.layout.nearby_station_fragment_layout_2, null);
        header1Text = ((TextView) emptyHeader.findViewById(R.id.header1_text));
        header2Text = ((TextView) emptyHeader.findViewById(R.id.header2_text));
        header3Text = ((TextView) emptyHeader.findViewById(R.id.header3_text));
        header1Text.setText("");
        header2Text.setText("");
        header3Text.setText("");
        hiddenFooter = LayoutInflater.from(context).inflate(R.layout.nearby_station_fragment_layout_2, null);
        footer1Text = ((TextView) hiddenFooter.findViewById(R.id.header1_text));
        footer2Text = ((TextView) hiddenFooter.findViewById(R.id.header2_text));
        footer3Text = ((TextView) hiddenFooter.findViewById(R.id.header3_text));
        // Same layout as the header, but hidden.
        hiddenFooter.setVisibility(View.GONE);
        footer1Text.setText("");
        footer2Text.setText("");
        footer3Text.setText("");
        listFrame = ((FrameLayout) rootView.findViewById(R.id.list_frame));
        mapView = ((MapView) rootView.findViewById(R.id.map_view));
        baiduMap = mapView.getMap();
        // This clamps the zoom between level 13 and level 19.
        baiduMap.setMaxAndMinZoomLevel(19.0F, 13.0F);
        Analytics.trackEvent(getHostActivity(), BusPlusHelper.appId,
                Analytics.buildEvent(getClass().getName(), "", "地图"));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMarkerClickListener(new StopMarkerClickListener(this));
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        showMessage("定位中");
        // Each message 300 the handler gets while coordinates are still missing uses up one retry.
        // Starting from 9, the tenth such message finds 0, stops the timer and shows the failure
        // tip.
        locateRetries = 9;
        // Cancelling and purging the old timer stops repeated calls from stacking timeout tasks.
        if (locateTimer != null) {
            locateTimer.cancel();
            locateTimer.purge();
        }
        locateTimer = new Timer();
        locateTask = new MapTimeoutTimerTask(this);
        // The first run is after 1 s, then every 1 s.
        locateTimer.schedule(locateTask, 1000L, 1000L);
    }

    /**
     * 地图列表切换
     */
    private void toggleListMap() {
        // When listFrame is showing, it switches to the map container only; markers and the
        // refresh timer are left as they are.
        if (listMode) {
            toggleIcon.setBackgroundResource(R.drawable.toggle_icon_2);
            toggleText.setText("地图");

            listFrame.setVisibility(View.GONE);
            mapContainer.setVisibility(View.VISIBLE);
            listMode = false;
            return;
        }
        toggleIcon.setBackgroundResource(R.drawable.toggle_icon);
        toggleText.setText("列表");

        listFrame.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        listMode = true;

        // Each pass replaces the markers with a new overlay per station.
        for (Marker old : markers)
            old.remove();
        markers.clear();
        if (stations != null && stations.size() > 0) {
            List<SmartBusStopBean> markerList = stations;
            if (mapView != null && markerList != null) {
                for (int i = 0; i < markerList.size(); i++) {
                    LatLng ptCenter = new LatLng(markerList.get(i).getMinlatitude(),
                            markerList.get(i).getMinlongitude());

                    MarkerOptions ooC = new MarkerOptions().position(ptCenter);

                    Character[] Markerchars = new Character[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
                            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
                    Character letter = '!';
                    // Stations 0 to 25 get the letters A to Z; every later station gets '!'.
                    if (i < 26) {
                        letter = Markerchars[i];
                    } else {
                        letter = '!';
                    }
                    // The background is decoded again for every station and then stretched to the
                    // marker size.
                    Bitmap bitmap = BitmapFactory.decodeResource(getHostResources(), R.drawable.bads);
                    // For example, at density 2.0, dp(30) gives 60 px and dp(45) gives 90 px.
                    int width = dp(30);
                    int height = dp(45);
                    Bitmap backgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    backgroundImage.setDensity(densityDpi);
                    Canvas canvas = new Canvas(backgroundImage);
                    Paint bgPaint = new Paint();
                    bgPaint.setDither(true);
                    bgPaint.setFilterBitmap(true);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0,
                            width, height), bgPaint);

                    Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    tPaint.setColor(Color.BLUE);
                    // The text size is 30 raw pixels, not scaled by density.
                    tPaint.setTextSize(30);
                    tPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    // For a 60×90 bitmap the letter starts at x = 60*5/16 = 18 (integer division),
                    // with its baseline at y = 45.
                    canvas.drawText(letter.toString(), width * 5 / 16, height / 2, tPaint);

                    ooC = ooC.icon(BitmapDescriptorFactory.fromBitmap(backgroundImage)).zIndex(9).title(
                            markerList.get(i).getStationName());
                    Marker mMarkerC = (Marker) (baiduMap.addOverlay(ooC));

                    if (markers == null)
                        markers = new ArrayList();
                    markers.add(mMarkerC);
                    // The map centers on the first station at zoom 14, but only for that first
                    // station.
                    if (i == 0) {
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ptCenter, 14.0f));
                    }
                }
            }
        }
        BusPlusHelper.startLocation();
        // The periodic map refresh runs only for nearby searches: first after 1 s, then every 2 s.
        // Any earlier timer is cancelled first.
        if (nearbyMode) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
            }
            refreshTimer = new Timer();
            refreshTask = new MapRefreshTimerTask(this);
            refreshTimer.schedule(refreshTask, 1000L, 2000L);
        }
        mapView.onResume();
    }

    /**
     * 获取站点信息
     */
    final void requestStations() {
        String url;
        if (nearbyMode) {// 附近的站点
            // Zero marks a position that is not known yet, so a coordinate that is exactly zero
            // also counts as not located.
            if (BusPlusHelper.longitude == 0 || BusPlusHelper.latitude == 0) {
                // 尚未定位成功
                showTip("定位中");
                return;
            } else {
                // A single page of up to 1000 stations is asked for; there is no paging past page
                // 1.
                String str = "userLng=" + BusPlusHelper.longitude + "&userLat=" + BusPlusHelper.latitude
                        + "&page=1&pageSize=1000";
                url = BusPlusHelper.indexUrl + "?m=getNearByStation" + BusPlusHelper.buildParams(str,
                        context.getApplicationContext());
            }
        } else {// 搜索
            // The search sends the keyword together with the current coordinates, which may still
            // be zero if location has not finished.
            String muLatStr = "stationName=" + stationQuery + "&userLng=" + BusPlusHelper.longitude + "&userLat="
                    + BusPlusHelper.latitude + "&page=1&pageSize=1000";
            url = BusPlusHelper.indexUrl + "?m=StationSearch"
                    + BusPlusHelper.buildParams(muLatStr, context.getApplicationContext());
        }
        Log.e("NearbyStation", "url=" + url);
        StopListParser parser = new StopListParser(getHostActivity(), url);
        // The callback must be attached before execute so the result reaches
        // NearbyStationCallback.
        parser.callback = stationCallback;
        parser.execute();
    }

    /**
     * 获取站点的线路信息
     */
    void requestLineTimes(SmartBusStopBean bean) {
        // The line lookup is keyed by the chosen station's name, FBackSign and coordinates.
        // LineTimeCallback then filters the reply by lineNumber.
        String params = "stationName=" + bean.getStationName() + "&FBackSign=" + bean.getFBackSign()
                + "&stationLng=" + bean.getMinlongitude() + "&stationLat=" + bean.getMinlatitude();
        String url = BusPlusHelper.indexUrl + "?m=LineSelect"
                + BusPlusHelper.buildParams(params, context.getApplicationContext());
        LineSelectRequest parser = new LineSelectRequest(getHostActivity(), url);
        parser.callback = lineTimeCallback;
        parser.execute();
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                break;
            case R.id.back_image:
                // The back tap is passed on only when the remote activity implements
                // FragmentButtonListener, with button index 0; otherwise it is ignored.
                if (ProxyActivity.getRemoteActivity(context) instanceof FragmentButtonListener) {
                    ((FragmentButtonListener) ProxyActivity.getRemoteActivity(context)).onFragmentBtnClick(0);
                    break;
                }
                break;
            case R.id.toggle_button:
                toggleListMap();
                break;
            case R.id.search_bar:
                startHostActivity(new Intent(context, GoSearchActivity.class));
        }
    }

    protected final void refreshData() {
        // While dataLoaded is true, a countdown is running and pull-to-refresh is turned off. The
        // handler turns it back on when the count reaches maxCount.
        if (!dataLoaded) {
            refreshableView.setRefreshEnabled(false);
            if (nearbyMode) {
                // In nearby mode the countdown starts before location, because the request is sent
                // later by the handler. In search mode the request goes out first.
                workerThread = new MapCountdownThread(this, (byte) 0);
                workerThread.start();
                startLocating();
                Analytics.trackEvent(getHostActivity(), BusPlusHelper.appId,
                        Analytics.buildEvent(getClass().getName(), "", "附近站点"));
            } else {
                Analytics.trackEvent(getHostActivity(), BusPlusHelper.appId,
                        Analytics.buildEvent(getClass().getName(), "", "站点搜索"));
                requestStations();
                workerThread = new MapCountdownThread(this, (byte) 0);
                workerThread.start();
            }
        }
    }

    /**
     * 像素尺寸转换
     */
    private static int dp(int paramInt) {
        // The value is rounded to the nearest pixel: 30 at density 1.5 gives 45 + 0.5 = 45.5,
        // which truncates to 45.
        return (int) (paramInt * density + 0.5F);
    }

    /**
     * 显示提示
     */
    void showTip(String paramString) {
        CustomToast.makeCustomToast(getHostActivity(), paramString).show();
    }

    /**
     * 显示加载框
     */
    void showMessage(String paramString) {
        // No loading dialog is shown while the host activity is finishing.
        if (!getHostActivity().isFinishing())
            BusPlusHelper.showLoading(getHostActivity(), paramString);
    }
}
