/*
 * Shows the bus lines passing one station, identified by the name, direction sign and coordinates
 * from the intent extras. Each onResume calls BusPlusHelper.resetState and sends a StationSearch
 * request whose result goes to stationCallback. loadLineTimes sends a LineSelect request whose
 * result goes to lineTimeCallback, and showLineList binds lineTimes to the list view. The
 * package-private fields and the static helpers, which take an activity argument, work on a given
 * instance rather than through this.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.adapter.LineTimeAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;
import com.cmcc.wificity.bus.busplusnew.data.LineSelectRequest;
import com.cmcc.wificity.bus.busplusnew.data.StationSearchRequest;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.busplusnew.views.BusRefreshableView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.BusToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bus lines passing one station, with their times. The screen stays in
 * SmartBusMainActivity.activityList from onCreate until finish or destroy.
 */
public class SmartBusLineTimeActivity extends BaseFragmentActivity
{
    BusRefreshableView refreshView;
    private NewAdvertLoopView firstAdView;
    private NewAdvertLoopView secondAdView;
    private TextView titleText;
    private ImageView backImage;
    ImageView collectImage;
    ListView lineListView;
    private LinearLayout emptyLayout;
    List<SmartBusLineTime> lineTimes;
    String stationName;
    String backSign;
    String endStations;
    double stationLng;
    double stationLat;
    /**
     * Copied from BusPlusHelper.serverUrl when the activity is constructed. loadLineTimes uses
     * this copy, while searchStation reads BusPlusHelper.serverUrl directly.
     */
    String serverUrl = BusPlusHelper.serverUrl;
    /**
     * Result of countCollect: 0 selects the not-collected icon and any other value the collected
     * one.
     */
    int collectState = 0;
    int previousState = -1;
    /**
     * While true, refresh() does nothing; pollTask keeps the thread that refresh() last started.
     */
    boolean started = false;
    CountdownThread pollTask = null;
    boolean resumed = false;
    private ResultCallback<List<SmartBusStopBean>> stationCallback = new LineStopCallback(this);
    ResultCallback<List<SmartBusLineTime>> lineTimeCallback = new LineTimeCallback(this);
    Handler handler = new LineTimeHandler(this);

    static void showProgress(SmartBusLineTimeActivity activity)
    {
        BusPlusHelper.showLoading(activity.getActivity(), "");
    }

    static void showToast(SmartBusLineTimeActivity activity, String message)
    {
        BusToast.makeText(activity.getActivity(), message).show();
    }

    static void showToastMessage(SmartBusLineTimeActivity activity, String message, int code)
    {
        BusToast.makeText(activity.getActivity(), message).show();
    }

    private void searchStation()
    {
        // With stationName "A", lng 106.5 and lat 29.56, params becomes
        // "stationName=A&userLng=106.5&userLat=29.56". buildParams then processes it before it is
        // appended after "?m=StationSearch".
        String params = "stationName=" + stationName + "&userLng=" + stationLng + "&userLat=" + stationLat;
        String url = BusPlusHelper.serverUrl + "?m=StationSearch" + BusPlusHelper.buildParams(params, getApplicationContext());
        StationSearchRequest request = new StationSearchRequest(getActivity(), url);
        request.callback = stationCallback;
        request.execute();
    }

    static void dismissProgress(SmartBusLineTimeActivity activity)
    {
        BusPlusHelper.dismissLoading();
    }

    static void loadLineTimes(SmartBusLineTimeActivity activity)
    {
        // Unlike searchStation, this request also sends FBackSign and names the coordinates
        // stationLng/stationLat; it targets the activity's copied serverUrl.
        String params = "stationName=" + activity.stationName + "&FBackSign=" + activity.backSign + "&stationLng=" + activity.stationLng
                + "&stationLat=" + activity.stationLat;
        String url = activity.serverUrl + "?m=LineSelect" + BusPlusHelper.buildParams(params, activity.getApplicationContext());
        LineSelectRequest request = new LineSelectRequest(activity.getActivity(), url);
        request.callback = activity.lineTimeCallback;
        request.execute();
    }

    /**
     * Builds a new adapter on every call, so the list shows lineTimes as it is at that moment;
     * item clicks go to LineTimeItemClickListener.
     */
    static void showLineList(SmartBusLineTimeActivity activity)
    {
        activity.lineListView.setVisibility(View.VISIBLE);
        LineTimeAdapter adapter = new LineTimeAdapter(activity.getActivity(), activity.lineTimes);
        activity.lineListView.setAdapter(adapter);
        activity.lineListView.setOnItemClickListener(new LineTimeItemClickListener(activity));
    }

    /**
     * Chooses the icon only by whether collectState is 0 or not.
     */
    static void updateCollectIcon(SmartBusLineTimeActivity activity)
    {
        if (activity.collectState == 0)
        {
            activity.collectImage.setBackgroundResource(2130903601);
        }
        else
        {
            activity.collectImage.setBackgroundResource(2130903600);
        }
    }

    /**
     * Logs the event and disables further pull-to-refresh before searching again. It starts a new
     * CountdownThread on every call made while started is false.
     */
    protected final void refresh()
    {
        if (!started)
        {
            Analytics.onEvent(getActivity(), BusPlusHelper.statEventId,
                    Analytics.buildEventInfo(getClass().getName(), "", "线路选择"));
            refreshView.setRefreshEnabled(false);
            searchStation();
            pollTask = new CountdownThread(this, (byte) 0);
            pollTask.start();
        }
    }

    /**
     * Removes the screen from activityList; onDestroy does so for a screen destroyed without finish().
     */
    @Override
    public void finish()
    {
        super.finish();
        SmartBusMainActivity.activityList.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130968730);
        // Registered as soon as the layout is set; finish and onDestroy both remove it.
        SmartBusMainActivity.activityList.add(this);
        titleText = (TextView) findViewById(2131624127);
        backImage = (ImageView) findViewById(2131624466);
        collectImage = (ImageView) findViewById(2131624486);
        ((TextView) findViewById(2131624487)).setText("收藏");
        lineListView = (ListView) findViewById(2131624685);
        emptyLayout = (LinearLayout) findViewById(2131624686);
        lineTimes = new ArrayList<>();
        // The intent must carry extras, because getExtras() returns null when none were added. A
        // missing coordinate reads as 0.0 and a missing string as null.
        backSign = getIntent().getExtras().getString("FBackSign");
        stationName = getIntent().getExtras().getString("stationName");
        stationLng = getIntent().getExtras().getDouble("stationLng");
        stationLat = getIntent().getExtras().getDouble("stationLat");
        endStations = getIntent().getExtras().getString("endStations");
        titleText.setText(stationName);
        backImage.setOnClickListener(new LineTimeCloseListener(this));
        collectImage.setOnClickListener(new FavoriteClickListener(this));
        // Favourite state is looked up once here, by name, direction sign and both coordinates.
        collectState = SmartBusDatabase.getInstance(getApplicationContext()).countCollect(stationName, backSign, stationLng, stationLat);
        if (collectState == 0)
        {
            collectImage.setBackgroundResource(2130903708);
        }
        else
        {
            collectImage.setBackgroundResource(2130903709);
        }
        refreshView = (BusRefreshableView) findViewById(2131624018);
        // Enabled here; refresh() turns it off again when it runs.
        refreshView.setRefreshEnabled(true);
        refreshView.setRefreshListener(new LineTimeRefreshListener(this));
        firstAdView = (NewAdvertLoopView) findViewById(2131624315);
        secondAdView = (NewAdvertLoopView) findViewById(2131624346);
        // Both ad views load with identical parameters and differ only in their slot id.
        firstAdView.loadAdvert(AdSlotIds.lineTimeAd, 72, 1, true, 4);
        secondAdView.loadAdvert(AdSlotIds.lineTimeSecondAd, 72, 1, true, 4);
        Analytics.onEvent(getActivity(), BusPlusHelper.statEventId,
                Analytics.buildEventInfo(getClass().getName(), "", "线路选择"));
    }

    @Override
    public void onDestroy()
    {
        // The loading indicator is dismissed before teardown so one opened by an unfinished
        // request does not outlive the screen.
        BusPlusHelper.dismissLoading();
        SmartBusMainActivity.activityList.remove(this);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        // onResume also runs right after onCreate, so the station search is sent on first display
        // and again on every return to this screen.
        BusPlusHelper.resetState();
        searchStation();
        if (SmartBusRemindDb.getInstance(getActivity()).queryAll().size() > 0)
        {
            SmartBusPrefs prefs = SmartBusPrefs.getInstance(getApplicationContext());
            String key = BusPlusHelper.remindNoticeKey;
            Boolean.valueOf(prefs.prefs.getBoolean(key, true)).booleanValue();
        }
        super.onResume();
    }
}
