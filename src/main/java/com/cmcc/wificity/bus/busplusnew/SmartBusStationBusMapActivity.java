/*
 * Shows one bus line on a Baidu map: a marker for every station, a polyline joining them, a name
 * label on the selected station, and a timing marker for each approaching bus, plus three text
 * slots for the stop count and minutes of up to three buses. onCreate reads the line parameters
 * and a LineArraivlTime entity from the launching Intent. If the entity is absent it finishes at
 * once; otherwise it draws through updateMapAndBusInfo. onResume starts a fresh Timer that runs
 * MapTimerTask every 10 s, and onPause cancels it. requestArrivalData sends the arrivleTime query
 * and delivers the result to arrivalCallback. filterBusList can narrow the bus list to the chosen
 * bus.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;
import com.cmcc.wificity.bus.busplusnew.bean.BusLocation;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.task.ArrivalTimeTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.views.BusTimeMapOverlayView;
import com.cmcc.wificity.bus.busplusnew.views.StationNameMapOverlayView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.tytx.plugin.core.PluginHelper;
import com.tytx.plugin.util.IntentUtils;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SmartBusStationBusMapActivity extends BaseFragmentActivity {
    private TextView lineTitleView;  // 线路标题
    private ImageButton backButton,rightButton;   // 返回按钮
    private MapView mapView;         // 地图控件
    private TextView stop1NameView, stop2NameView, stop3NameView; // 离此站名称
    private TextView time1View, time2View, time3View; // 距离
    private int stationIndex;  // 站点索引
    BaiduMap baiduMap;
    boolean firstLoad = true;
    View overlayView = null;
    TextView busTimeTextView; // 显示公交距离当前站数的 TextView
    /**
     * Null until the first updateMapAndBusInfo call; once set, the station layer is never redrawn.
     */
    List<Marker> stationMarkers = null; // 站点标注点
    /**
     * Bus markers from the previous update, removed and replaced on every updateMapAndBusInfo
     * call.
     */
    List<Overlay> busOverlays = null; // 公交标注点

    Timer refreshTimer; // 刷新Timer
    private MapTimerTask refreshTask;

    String lineNumber, fBackSign, lNodeId, arriveNum; // 进站时间需要的参数
    LineArraivlTime lineArrivalTime; // 请求进站时间的 title信息
    List<ArraivlTimeBean> arrivalList; // 请求进站时间得到的信息 列表（站点信息）

    /**
     * 0 keeps every bus; 1, 2 or 3 makes filterBusList keep only that bus (first, second or
     * third).
     */
    int busNo; // 线路编号
    InfoWindow infoWindow; // 弹出窗口
    
    private int lastSelectedIndex = -1;
    private NewAdvertLoopView topAdView;
    private NewAdvertLoopView bottomAdView;

    /**
     * 刷新公交车的位置和百度地图的显示
     */
    final void updateMapAndBusInfo() {
        Drawable mapMarker = getResources().getDrawable(R.drawable.bus_plus_map_marker);
        // 站点标注点
        if (stationMarkers == null) {
            List<LatLng> latLngList = new ArrayList<LatLng>();
            stationMarkers = new ArrayList<Marker>();
            for (int i = 0; i < lineArrivalTime.getList().size(); i++) {
                // Station coordinates arrive as strings; a value that is not a number makes
                // parseDouble throw NumberFormatException.
                LatLng latLng = new LatLng(Double.parseDouble(lineArrivalTime
                        .getList().get(i).getLatitude()), Double
                        .parseDouble(lineArrivalTime.getList().get(i)
                                .getLongitude()));
                OverlayOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(((BitmapDrawable) mapMarker)
                                        .getBitmap())).zIndex(9);
                Marker mMarker = (Marker) baiduMap.addOverlay(markerOptions);
                latLngList.add(latLng);
                stationMarkers.add(mMarker);

                // The first station centres the map at zoom 13. When stationIndex matches a later
                // station, the update at the station-label step overrides this at zoom 15.5, so
                // the final view is the selected station. An index past the end leaves the view on
                // the first station.
                if (i == 0) {
                    MapStatusUpdate update = MapStatusUpdateFactory
                            .newLatLngZoom(latLng, (float) 13);
                    baiduMap.setMapStatus(update);
                }
                if(i == stationIndex){
                  //绘制离此站名称
                    StationNameMapOverlayView overlayView = new StationNameMapOverlayView(getActivity(), lineArrivalTime.getList().get(i).getStationName());
                    // Anchor (0.5, 0.0) puts the label's top centre on the station point, so the
                    // name hangs below the marker. Z-levels are 9 for station markers, 10 for the
                    // line, 11 for this label and 12 for buses, so buses draw on top.
                    OverlayOptions stationNameOption = new MarkerOptions().position(latLng)
                                    .anchor(0.5f, 0.0f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(overlayView)))
                                    .zIndex(11);
                    baiduMap.addOverlay(stationNameOption);
                    MapStatusUpdate update = MapStatusUpdateFactory
                            .newLatLngZoom(latLng, (float) 15.5);
                    baiduMap.setMapStatus(update);
                }
            }

            // 绘制线
            OverlayOptions ooPolyline = new PolylineOptions()
                    .color(0xFF9F0E11).points(latLngList).width(6).zIndex(10).visible(true);
            baiduMap.addOverlay(ooPolyline);
        }

        if (this.busOverlays == null) {
            busOverlays = new ArrayList<Overlay>();
        } else {
            // Each removal is wrapped on its own so that one failing overlay does not stop the
            // others from being removed before the list is cleared.
            for (Overlay overlay : busOverlays) {
                if (overlay != null) {
                    try {
                        overlay.remove();
                    } catch (Exception e) {
                    }
                }
            }
            busOverlays.clear();
        }

        // 更新地图公交位置
        if(lineArrivalTime.getBusList() != null){
          // Only three slots exist. Slots with no bus get the placeholder; for example, two buses
          // reset only slot 3. A null bus list skips this block, so the slots keep their previous
          // text.
          if (lineArrivalTime.getBusList().size() == 0) {
              stop1NameView.setText("暂无数据");
              time1View.setText("");
              stop2NameView.setText("暂无数据");
              time2View.setText("");
              stop3NameView.setText("暂无数据");
              time3View.setText("");
          } else if (lineArrivalTime.getBusList().size() == 1) {
              stop2NameView.setText("暂无数据");
              time2View.setText("");
              stop3NameView.setText("暂无数据");
              time3View.setText("");
          } else if (lineArrivalTime.getBusList().size() == 2) {
              stop3NameView.setText("暂无数据");
              time3View.setText("");
          }
          
          for (int i = 0; i < lineArrivalTime.getBusList().size(); i++) {
              BusLocation comingLocation = lineArrivalTime.getBusList().get(i);
              String stationNumText = "";
              String arriveTimeText = "";
              // A station_num of "0" means the bus is at the station. Otherwise "3" with some
              // arrival time becomes "3站" plus the minutes from BusPlusHelper.toMinutes. A fourth
              // or later bus still gets a map marker but no slot.
              if("0".equals(comingLocation.getStation_num())){
                  stationNumText = "1站内";
                  arriveTimeText = "正在进出站";
              }else{
                  stationNumText = comingLocation.getStation_num() +"站";
                  arriveTimeText = BusPlusHelper.toMinutes(comingLocation.getArrivle_time()) + "分钟";
              }
              if (i == 0) {
                  stop1NameView.setText(stationNumText);
                  time1View.setText(arriveTimeText);
              } else if (i == 1) {
                  stop2NameView.setText(stationNumText);
                  time2View.setText(arriveTimeText);
              } else if (i == 2) {
                  stop3NameView.setText(stationNumText);
                  time3View.setText(arriveTimeText);
              }
      
              // 创建公交标注点
              if (comingLocation.getMinlatitude() > 0
                      && comingLocation.getMinlongitude() > 0) {
                  String busTime = "";
                  if("0".equals(comingLocation.getStation_num())){
                      busTime = "正在进出站";
                  }else{
                      busTime = BusPlusHelper.toMinutes(comingLocation.getArrivle_time()) + "分钟\n" + comingLocation.getStation_num() + "站";
                  }
                  LatLng busLatLng = new LatLng(comingLocation.getMinlatitude(),
                          comingLocation.getMinlongitude());
                  BusTimeMapOverlayView overlayView = new BusTimeMapOverlayView(
                          getActivity(), busTime);
                  MarkerOptions busOption = new MarkerOptions()
                          .position(busLatLng)
                          .icon(BitmapDescriptorFactory
                                  .fromBitmap(convertViewToBitmap(overlayView)))
                          .zIndex(12);
                  Overlay busOverlay = baiduMap.addOverlay(busOption);
                  busOverlays.add(busOverlay);
              }
          }
        }
        
    }

    /**
     * 按选中的车次筛选公交列表
     */
    void filterBusList(LineArraivlTime time) {
        List<BusLocation> busList = new ArrayList<BusLocation>();
        // Case 0 copies the whole list. Cases 1 to 3 keep element busNo-1 if it exists, else an
        // empty list; for example, busNo 2 with one bus gives an empty list, so every slot shows
        // the placeholder. Any other value leaves lineArrivalTime untouched.
        switch (busNo) {
        case 0:
            lineArrivalTime.setBusList(time.getBusList());
            break;
        case 1:
            if (time.getBusList().size() > 0) {
                busList.add(time.getBusList().get(0));
            }
            lineArrivalTime.setBusList(busList);
            break;
        case 2:
            if (time.getBusList().size() > 1) {
                busList.add(time.getBusList().get(1));
            }
            lineArrivalTime.setBusList(busList);
            break;
        case 3:
            if (time.getBusList().size() > 2) {
                busList.add(time.getBusList().get(2));
            }
            lineArrivalTime.setBusList(busList);
            break;
        default:
            break;
        }
    }

    void showLoading(String message) {
        BusPlusHelper.showLoading(getActivity(), message);
    }

    /**
       * 设置刷新定时器
       */
    final void restartRefreshTimer() {
        // A cancelled Timer cannot schedule again, so the old one is cancelled and purged and a
        // new Timer is created.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

        refreshTimer = new Timer();
        refreshTask = new MapTimerTask(this); // 设置每隔 10s 定时刷新

        // The first run waits 10 s and later runs follow every 10 s on the Timer's own background
        // thread, not the UI thread.
        refreshTimer.schedule(refreshTask, 10 * 1000, 10 * 1000);
    }
    
    boolean isRefreshing = false;

    /**
     * Receives the result of each ArrivalTimeTask started by requestArrivalData.
     */
    ResultCallback<LineArraivlTime> arrivalCallback = new ArrivalCallback(this);

    Handler uiHandler = new MapRefreshHandler(this);

    /**
     * 显示错误信息
     * 
     * @param errorMsg
     */
    final void showErrorToast(String errorMsg) {
        CustomToast.makeCustomToast(getActivity(), errorMsg).show();
    }

    void dismissLoading() {
        BusPlusHelper.dismissLoading();
    }

    /**
     * 把View 转为 Bitmap
     * 
     * @param view
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view size itself to its content. The view must then be laid
        // out at that size before its drawing cache can be rendered into a bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache. Callers pass a newly built overlay
        // view each time, so no two markers share one.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 请求进站时间
     */
    void requestArrivalData() {
        // The four Intent values are joined into a raw query string. BusPlusHelper.buildParams
        // turns it, with the application context, into the suffix added after m=arrivleTime.
        String params = "lineNumber=" + lineNumber + "&FBackSign=" + fBackSign + "&LNodeId=" + lNodeId
                + "&arrivle_num=" + arriveNum;
        String url = BusPlusHelper.serverUrl + "?m=arrivleTime"
                + BusPlusHelper.buildParams(params, getApplicationContext());
        ArrivalTimeTask task = new ArrivalTimeTask(getActivity(), url);
        // The callback must be set before start so the result has somewhere to go.
        task.callback = arrivalCallback;
        task.start();
    }

    @Override
    public void finish() {
        super.finish();
		// onCreate registers this activity in SmartBusMainActivity.activityList; both finish and
		// onDestroy remove it again.
		SmartBusMainActivity.activityList.remove(this);
    }
    
    @Override
    @SuppressLint("NewApi")
	protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext 注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        // PluginHelper gets the activity before setContentView inflates the layout.
        PluginHelper.init(getActivity());
        
        setContentView(R.layout.bus_plus_bus_map);
		SmartBusMainActivity.activityList.add(this);
        lineTitleView = (TextView) this.findViewById(R.id.bus_plus_line_title);
        backButton = (ImageButton) this.findViewById(R.id.ib_collect);
        rightButton = (ImageButton) this.findViewById(R.id.bus_plus_map_refresh);

        mapView = (MapView) this.findViewById(R.id.bus_plus_map_view);
        baiduMap = mapView.getMap();
        // 设置地图缩放级别
        baiduMap.setMaxAndMinZoomLevel(19f, 13f);
	     // 初始化Overlay的View
	    overlayView = super.getLayoutInflater().inflate(R.layout.bus_plus_map_bus_position, null);
        busTimeTextView = (TextView) overlayView.findViewById(R.id.bus_plus_map_time);
        backButton.setOnClickListener(new MapCloseListener(this));
        rightButton.setOnClickListener(new MapRefreshClickListener(this));
        topAdView=(NewAdvertLoopView) this.findViewById(R.id.smartbus_top_ad);
        bottomAdView=(NewAdvertLoopView) this.findViewById(R.id.smartbus_bottom_ad);
        // 地图页面Stat
        Analytics.onPageEvent(getActivity(), BusPlusHelper.appId, Analytics.buildPageInfo(getClass().getName(), "", "地图"));

        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        
        // Missing int extras default to 0, meaning the first station and all buses.
        Intent intent = getIntent();
        lineNumber = intent.getStringExtra("lineNumber");
        fBackSign = intent.getStringExtra("FBackSign");
        lNodeId = intent.getStringExtra("LNodeId");
        arriveNum = intent.getStringExtra("arriveNum");
        stationIndex = intent.getIntExtra("index", 0);
        busNo = intent.getIntExtra("busNo", 0);
        lineArrivalTime = (LineArraivlTime)IntentUtils.getExtra(intent, "entity");
        lineTitleView.setText(lineNumber + "路公交车");
        // These slots must be bound before updateMapAndBusInfo writes to them at the end of
        // onCreate.
        stop1NameView = (TextView) findViewById(R.id.bus_plus_map_stop_1_count);
        stop2NameView = (TextView) findViewById(R.id.bus_plus_map_stop_2_count);
        stop3NameView = (TextView) findViewById(R.id.bus_plus_map_stop_3_count);
        time1View = (TextView) findViewById(R.id.bus_plus_map_time_label_1);
        time2View = (TextView) findViewById(R.id.bus_plus_map_time_label_2);
        time3View = (TextView) findViewById(R.id.bus_plus_map_time_label_3);

        // 数据值空时返回
        if (lineArrivalTime != null) {
            arrivalList = lineArrivalTime.getList();
        } else {
            showErrorToast("参数错误");
            // Returning right after finish keeps updateMapAndBusInfo from dereferencing the null
            // entity.
            this.finish();
            return;
        }
        updateMapAndBusInfo();
    }

    @Override
    public void onDestroy() {
        SmartBusMainActivity.activityList.remove(this);
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        BusPlusHelper.dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        // The periodic refresh stops while the activity is paused; onResume creates a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        BusPlusHelper.startLocation();
        restartRefreshTimer();
        super.onResume();
    }

}
