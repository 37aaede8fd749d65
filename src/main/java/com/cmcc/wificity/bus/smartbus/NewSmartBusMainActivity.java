/*
 * Hosts the tabbed main bus screen. onCreate registers a home-key receiver and a SmartBusReceiver
 * for seven BusPlusHelper actions, starts the push service, builds the five-page ViewPager and
 * requests the line and node lists. Callbacks, handlers and timer tasks each receive this activity
 * and reach back into its package-visible fields, such as giftState, giftImageView, windowManager
 * and the two timers. onResume starts BusPlusHelper refresh and runs a ResumeRefreshTask 500 ms
 * later; onPause stops refresh, cancels remindTimer and removes the gift view. finish and
 * onDestroy share receiversRegistered so the receivers are unregistered only once.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cmcc.wificity.bus.busplusnew.SmartBusGiftActivity;
import com.cmcc.wificity.bus.busplusnew.bean.AllSearchInfo;
import com.cmcc.wificity.bus.busplusnew.bean.GiftResult;
import com.cmcc.wificity.bus.busplusnew.bean.GiftState;
import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.data.AllSearchRequest;
import com.cmcc.wificity.bus.busplusnew.data.ArrivalRemindRequest;
import com.cmcc.wificity.bus.busplusnew.data.GiftResultRequest;
import com.cmcc.wificity.bus.busplusnew.data.GiftStateRequest;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.HomeKeyEventBroadCastReceiver;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.GiftImageView;
import com.cmcc.wificity.bus.core.callback.RequestCallback;
import com.cmcc.wificity.bus.core.config.PreferenceStore;
import com.tytx.plugin.ProxyActivity;
import com.cylalix.wicity.core.DisplayUtils;
import com.cylalix.wicity.core.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.elderen.client.feinno.PullMessageService;
import org.elderen.client.manager.PushUitls;

/**
 * 巴士+首页
 */
public class NewSmartBusMainActivity extends SmartBusBaseActivity implements
		View.OnClickListener, FragmentButtonListener{
	
	/**
	 * Broadcast by onKeyDown when Back is pressed on page 3.
	 */
	public static String WEBVIEW_BACK_ACTION = "go_back";

	private static int DEFAULT_MARGIN_DP = 60;
	private String phone;
	
	// 巴士+礼包基金显示所需参数
	GiftState giftState;
	GiftImageView giftImageView;
	private IntentFilter homeKeyFilter;
	private HomeKeyEventBroadCastReceiver homeKeyReceiver;
	Timer arrivalTimer;
	RefreshTimerTask arrivalTask;
	Timer remindTimer;
	PollTimerTask remindTask;
	
	ViewPager viewPager;
	RadioGroup tabGroup;
	private BusPagerAdapter pagerAdapter;
	List<SmartBusFragment> fragments;
	
	String station = "";
	private int pageNo = 0;
	
	int pageMarginX, pageMarginY, pageWidth, pageHeight;
	/**
	 * Both margins start at 60 dp converted once to pixels at field initialization.
	 */
	int marginPx = DisplayUtils.dipToPixel(DEFAULT_MARGIN_DP);
	int marginPxAlt = DisplayUtils.dipToPixel(DEFAULT_MARGIN_DP);
	int stepX = 2;
    int stepY = 2;
	int gravity = Gravity.NO_GRAVITY;
	/**
	 * Only dismissGiftView reads windowManager and giftImageView in this class; the other position
	 * and step fields are package-visible for the gift helpers.
	 */
	WindowManager windowManager = null;
	WindowManager.LayoutParams layoutParams = null;
	boolean giftEnabled = true;
	boolean giftPending, resumed;
	int frameCount;
	/**
	 * The same request code is used for both SmartBusGiftActivity launches in checkLoginAndGift.
	 */
	private int loginRequestCode = 1;
	private boolean loggedIn = false;
	boolean giftShown = false, giftRunning = false;
	
    private RequestCallback<AllSearchInfo> allSearchCallback = new SearchInfoCallback(this);
    
    RequestCallback<GiftState> giftStateCallback = new GiftStateCallback(this);
    private RequestCallback<GiftResult> giftResultCallback = new GiftResultCallback(this);
    
    Handler refreshHandler = new GiftAnimationHandler(this);
    Handler pollHandler = new SmartBusHandler(this);
    RequestCallback<LineArraivlTime> arrivalCallback = new BusArrivalCallback(this);
    
    /**
     * Created with the activity, so it is never null. finish or onDestroy unregisters it once,
     * after onCreate has registered it.
     */
    BroadcastReceiver receiver = new SmartBusReceiver(this);
    /**
     * Set true only after both receivers are registered in onCreate, and cleared by whichever of
     * finish or onDestroy runs first.
     */
    private boolean receiversRegistered = false;
	
	// 通过反射读取系统状态栏高度
	static int getStatusBarHeight(Context ctx){ 
		int statusHeight = 0; 
		try { 
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen"); 
			Object dimenInstance = dimenClass.newInstance(); 
			int heightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString()); 
			statusHeight = ctx.getResources().getDimensionPixelSize(heightId); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return statusHeight;
	}

	void showProgress(String msg){
		BusPlusHelper.showLoading(getActivity(), msg);
	}
	
	/**
	 * giftRunning is cleared before the timer is cancelled. Nulling giftImageView makes a second
	 * call skip the view removal, and a second Timer.cancel has no effect.
	 */
	final void dismissGiftView(){
		giftRunning = false;
		if(arrivalTimer!=null){
			arrivalTimer.cancel();
			arrivalTimer.purge();
		}
		if(windowManager!=null){
			if(giftImageView!=null){
				windowManager.removeView(giftImageView);
				giftImageView = null;
			}
		}
	}

	// 每50毫秒执行一次礼包图标任务
	void startGiftTimer(){
		if(arrivalTimer!=null){
			arrivalTimer.cancel();
			arrivalTimer.purge();
		}
		arrivalTimer = new Timer();
		arrivalTask = new RefreshTimerTask(this);
		arrivalTimer.schedule(arrivalTask, 50L, 50L);
	}

	void hideProgress(){
		BusPlusHelper.dismissLoading();
	}

	// 为每条到站提醒请求实时到站信息
	void requestArrivalReminds(){
		List<SmartBusRemindBean> list = SmartBusRemindDb.getSharedInstance(getApplicationContext()).queryAll();
		if(list != null && list.size() > 0){
			for(SmartBusRemindBean bean : list){
				String params = "lineNumber=" + bean.getLineNumber() + "&FBackSign=" + bean.getFback()
						+ "&DeviceID=" + bean.getDeviceID();
				String url = BusPlusHelper.SERVICE_URL + "?m=arrivleRemind"
						+ BusPlusHelper.buildParams(params, getApplicationContext());
				ArrivalRemindRequest request = new ArrivalRemindRequest(getApplicationContext(), url);
				request.callback = arrivalCallback;
				request.execute();
			}
		}
	}

	/**
	 * Posts the apply-list body to the gift service; the parsed state arrives at
	 * giftStateCallback.
	 */
	void requestGiftState(){
		GiftStateRequest request = new GiftStateRequest(getApplicationContext(), BusPlusHelper.GIFT_URL);
		request.callback = giftStateCallback;
		request.execute(RequestBodies.applyListBody(getApplicationContext()));
	}
	
	/**
	 * There are three outcomes. A logged-in user with a valid phone gets a join query, sent only
	 * if giftState is loaded. A logged-in user with an invalid phone gets dialog type 1. Anyone
	 * not logged in gets dialog type 0 with giftState's no-login tip, so that path needs giftState
	 * to be non-null. Both dialog paths turn giftEnabled off first.
	 */
	protected final void checkLoginAndGift(){
		// Initializes the preference store lazily when nothing has created it yet.
		if(PreferenceStore.getInstance() == null)
            PreferenceStore.init(getActivity());
		loggedIn = PreferenceStore.getInstance().getBoolean("is_login", false);
		if(loggedIn){
			phone = PreferenceStore.getInstance().getString("phone", "");
			if(StringUtil.isPhoneNOValid(phone)){
				if(giftState != null){
					GiftResultRequest request = new GiftResultRequest(getApplicationContext(), BusPlusHelper.GIFT_URL);
	                request.callback = giftResultCallback;
	                request.execute(RequestBodies.myJoinBody(giftState.getLtyId(), getApplicationContext()));
				}
			}else{
				giftEnabled = false;
				Intent intent = new Intent(getApplicationContext(), SmartBusGiftActivity.class);
				intent.putExtra("FLAG_APPLY_STYLE", R.style.dialog_style);
				intent.putExtra("type", 1);
				ProxyActivity.getRemoteActivity(getActivity()).startActivityForResult(intent, loginRequestCode);
			}
		}else{
			giftEnabled = false;
			Intent intent = new Intent(getApplicationContext(), SmartBusGiftActivity.class);
			intent.putExtra("FLAG_APPLY_STYLE", R.style.dialog_style);
			intent.putExtra("type", 0);
			intent.putExtra("message", giftState.getNoLoginTip());
			ProxyActivity.getRemoteActivity(getActivity()).startActivityForResult(intent, loginRequestCode);
		}
	}
	
	@Override
	public void finish(){
		BusPlusHelper.switchingPage = false;
		BusPlusHelper.stopRefresh();
		BusPlusHelper.dismissLoading();
		if(receiversRegistered && homeKeyReceiver!=null){
			getActivity().unregisterReceiver(homeKeyReceiver);
		}
		if(receiversRegistered && receiver!=null){
			getActivity().unregisterReceiver(receiver);
		}
		receiversRegistered = false;
		if(remindTimer!=null){
			remindTimer.cancel();
			remindTimer.purge();
		}
		SmartBusRemindDb.getSharedInstance(getApplicationContext()).deleteAll();
		super.finish();
	}

	@Override
	public void onDestroy() {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered, so this runs only if finish has not already done it.
		if(receiversRegistered){
			getActivity().unregisterReceiver(homeKeyReceiver);
			getActivity().unregisterReceiver(receiver);
			receiversRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) { }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartbus_new_activity);
		
        // 监听Home键广播
        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        getActivity().registerReceiver(homeKeyReceiver, 
        		new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // homeKeyFilter carries the seven BusPlusHelper actions that go to receiver, separately
        // from the home-key filter above.
        homeKeyFilter = new IntentFilter();
        homeKeyFilter.addAction(BusPlusHelper.ACTION_PAGE_CHANGE);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_REFRESH);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_REMIND);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_GIFT);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_LOGIN);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_UPDATE);
        homeKeyFilter.addAction(BusPlusHelper.ACTION_CLOSE);
		getActivity().registerReceiver(receiver, homeKeyFilter);
		receiversRegistered = true;

		// 开启PullService相关功能
		startService(new Intent(this, PullMessageService.class));
		PushUitls.startSevice(this);
		
		// pageNo also picks a RadioButton child by index, so it must be within the tab count;
		// station may be null when the extra is absent.
		pageNo = getIntent().getIntExtra("pageNo", 0);
		station = getIntent().getStringExtra("station");
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		((RadioButton)tabGroup.getChildAt(pageNo)).setChecked(true);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		
		// List order sets the page indices: 0 SmartBusFragment2, 1 NearbyStationFragment, 2
		// TransferFragment, 3 SmartBusWebFragment, 4 SmartBusTopicFragment. onKeyDown relies on
		// index 3 being the web page.
		if(fragments == null || fragments.size() != 4){
			fragments = new ArrayList<SmartBusFragment>();
			SmartBusFragment2 fragment2 = new SmartBusFragment2();
			NearbyStationFragment fragment3 = new NearbyStationFragment();
	    	TransferFragment fragment4 = new TransferFragment();
	    	SmartBusTopicFragment fragment5 = new SmartBusTopicFragment();
	    	SmartBusWebFragment fragment1 = new SmartBusWebFragment();
	        fragments.add(fragment2);
	        fragments.add(fragment3);
	        fragments.add(fragment4);
	        fragments.add(fragment1);
	        fragments.add(fragment5);
		}
        pagerAdapter = new BusPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pageNo);
        // A limit of 5 keeps all five pages alive when they are off screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        
        // Requests the line and node lists from a fixed service endpoint; the result goes to
        // SearchInfoCallback.
        AllSearchRequest request2 = new AllSearchRequest(getActivity(), "http://203.0.113.10:8081/APP-BUS/service/proxy");
        request2.callback = allSearchCallback;
        request2.execute(RequestBodies.lineAndNodeListBody());
	}
	
	@Override
	public void onFragmentBtnClick(int order) {
		// -1 closes every screen through SmartBusMainActivity.closeAll and then this one; any
		// other value is a page index.
		if(order == -1){
			SmartBusMainActivity.closeAll();
			getActivity().finish();
		}else{
			viewPager.setCurrentItem(order);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. On page 0 it exits through BusPlusHelper, on page 3 it
        // broadcasts so the web page can go back, and elsewhere it returns to page 0. Other keys
        // return false without reaching super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(viewPager.getCurrentItem() == 0){
    			BusPlusHelper.exitOnBackPress(getActivity());
    		}else if(viewPager.getCurrentItem() == 3){
    			sendBroadcast(new Intent(WEBVIEW_BACK_ACTION));
    		}else{
    			onFragmentBtnClick(0);
    		}
    		return true;
        }
		return false;
	}

	@Override
	public void onPause() {
		BusPlusHelper.stopRefresh();
		if(remindTimer!=null){
			remindTimer.cancel();
			remindTimer.purge();
		}
		super.onPause();
		// The gift view is removed and giftShown is reset so the icon can be shown again after
		// resume.
		dismissGiftView();
		giftShown = false;
	}
	
	@Override
	public void onResume() {
		BusPlusHelper.startRefresh();
		super.onResume();
		// The Handler is created on the main thread, so the task runs there 500 ms after resume.
		new Handler().postDelayed(new ResumeRefreshTask(this), 500);
	}
	
	/**
	 * Only the visible page's fragment is asked. station is passed once and then set to "", so
	 * later loads get an empty station.
	 */
	public void startLoad(){
		if(fragments.get(viewPager.getCurrentItem()).shouldLoad()){
			Log.e("LEO", "startLoad()");
			fragments.get(viewPager.getCurrentItem()).updateData(station);
			station = "";
		}
	}
	
}
