/*
 * Page fragment for the bus home tab, with a station list, a sign-in button, a user card and two
 * ad carousels. onCreateView inflates the layout and onPageCreate looks up the views, wires the
 * clicks, loads the ads and fills the list. The list shows history or collected stations from the
 * local database, depending on tabIndex. Each onPageResume resets the sign button and user images
 * from the stored login state and, when logged in, asks for sign-in info. Static helpers take the
 * fragment as an argument so that package classes can drive it. For example, loadLineStation sends
 * its result to StationListCallback2, which calls showLoading, dismissLoading, showToast and
 * openNearestStation.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cmcc.wificity.activity.HomeSetActivity;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.activity.loader.SignStateLoader;
import com.cmcc.wificity.activity.userinfo.HomeSignActivity;
import com.cmcc.wificity.activity.userinfo.OnLinePrizeActivity;
import com.cmcc.wificity.activity.userinfo.bean.SignInfoBean;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.activity.userinfo.loader.SignInfoLoader;
import com.cmcc.wificity.bus.busplusnew.SmartBusGetOnActivity;
import com.cmcc.wificity.bus.busplusnew.adapter.SmartBusAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusRemindBean;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStationDetail;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusRemindDb;
import com.cmcc.wificity.bus.busplusnew.data.StationDetailParser;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.SmartBusPrefs;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.util.DeviceInfo;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tytx.plugin.ProxyActivity;
import java.io.UnsupportedEncodingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class SmartBusFragment2 extends PageFragment implements View.OnClickListener{
	
	/**
	 * Set by onCreateView and read throughout onPageCreate, so onCreateView must run first.
	 */
	private View rootView;


	private NewAdvertLoopView advertBottom;

	/**
	 * Its text also acts as state: onClick opens the lottery page only when the label reads "抽奖".
	 */
	TextView signButton;
	private ImageView prizeIcon;
	private NewAdvertLoopView advertTop;
	private RelativeLayout searchBar;
	private TextView searchText;
	private LinearLayout busTabLayout;
	private LinearLayout lineTabLayout;
	private TextView busTabText;
	private TextView lineTabText;
	private View busIndicator;
	private View lineIndicator;
	private ListView listView;
	private LinearLayout emptyView;
	/**
	 * Host activity, set in onPageCreate. onRefresh checks it for null so that a refresh before
	 * page creation does nothing.
	 */
	Context context;
	/**
	 * Replaced by the list the database returns on each refresh, and never left null after
	 * refreshStationList.
	 */
	List<SmartBusDBean> stationList;
	private SmartBusAdapter stationAdapter;
	/**
	 * 0 selects history and 1 selects collected stations. It picks both the list source and the
	 * delete-confirm message.
	 */
	int tabIndex = 0;
	
	// 站点距离
	Map<Integer, Long> stationDistances = new HashMap<Integer, Long>();
	/**
	 * Receives the result of every loadLineStation request.
	 */
	ResultCallback<List<SmartBusStationDetail>> stationCallback = new StationListCallback2(this);

	private LinearLayout loginLayout;//登录布局
	private RoundImageView avatarView;//头像
	public WebImageView headerImage;//主页的头部图片
	String cityMode = "0";

	@Override
	public View onCreateView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.main_tab_bus_list, null);
		return rootView;
	}

    /**
     * The sign button and the user images are rebuilt on every resume, because login state may
     * have changed while another page was open.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();
        // Reset to the green "签到" label first, so that a label left from an earlier visit does not
        // remain.
        signButton.setClickable(true);
        signButton.setOnClickListener(this);
        signButton.setTextColor(signTextColor);
        signButton.setText("签到");
        loggedIn = AppSettings.getInstance().getBoolean("is_login", false);
        if (loggedIn){
            SignInfoLoader signInfoLoader = new SignInfoLoader(getHostActivity(), AppConfig.awardUrl);
            signInfoLoader.setManagerListener(signInfoListener);
            // If buildAttInfoEntity hits a JSON or encoding error, it returns null and that null
            // is passed on as the body. The answer goes to signInfoListener.
            signInfoLoader.startManager(buildAttInfoEntity());
        }
        else {
            signButton.setClickable(true);
            // Logged out: a grey "登录" label, and a click on it leads to the login page.
            signButton.setTextColor(loginTextColor);
            signButton.setText("登录");
        }
        //刷新个人信息
        loggedIn = AppSettings.getInstance().getBoolean("is_login", false);
        if (loggedIn) {
            String profileUrl = AppSettings.getInstance().getString("userlogourl", "");
            // The stored URL defaults to "", and an empty URL falls back to a default picture
            // chosen by sex.
            if(! profileUrl.equals("")){
                headerImage.setURLAsync(profileUrl);
                // The avatar is cached in memory and on disk, and the default avatar shows while
                // loading, on failure and for an empty URI. RGB_565 uses 2 bytes per pixel instead
                // of ARGB_8888's 4.
                ImageLoader.getInstance().displayImage(profileUrl, avatarView, new DisplayImageOptions.Builder()
                            .cacheInMemory()
                            .cacheOnDisc()
                            .showImageForEmptyUri(R.drawable.avatar_2014_x)
                            .showImageOnFail(R.drawable.avatar_2014_x)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .showStubImage(R.drawable.avatar_2014_x)
                            .build());
            }
            else{
                // Only "2" selects the female default, and any other value, including a missing
                // one, gets the male default.
                if (AppSettings.getInstance().getString("userSex", "").equals("2")) {
                    headerImage.setImageResource(R.drawable.default_home_header_female);
                    avatarView.setImageResource(R.drawable.default_home_header_female);
                } else {
                    headerImage.setImageResource(R.drawable.default_home_header_male);
                    avatarView.setImageResource(R.drawable.default_home_header_male);
                }
            }
        }else{
            // When logged out, both views show the generic header.
            headerImage.setImageResource(R.drawable.home_def_header_2013);
            avatarView.setImageResource(R.drawable.home_def_header_2013);
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
    }

	/**
	 * Needs rootView, so it depends on onCreateView having run.
	 */
	@Override
	public void onPageCreate(Bundle savedInstanceState) {
		super.onPageCreate(savedInstanceState);
		context = getHostActivity();
		prizeIcon = (ImageView) rootView.findViewById(R.id.prize_icon);
		prizeIcon.setOnClickListener(this);
		searchText = (TextView) rootView.findViewById(R.id.search_text);
		searchText.setOnClickListener(this);
		busTabLayout = (LinearLayout) rootView.findViewById(R.id.bus_layout);
		lineTabLayout = (LinearLayout) rootView.findViewById(R.id.line_layout);
		busTabText = (TextView) rootView.findViewById(R.id.bus_text);
		lineTabText = (TextView) rootView.findViewById(R.id.line_text);
		busIndicator = rootView.findViewById(R.id.bus_indicator);
		lineIndicator = rootView.findViewById(R.id.line_indicator);
		busTabLayout.setOnClickListener(this);
		lineTabLayout.setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.list_station);
		stationList = new ArrayList<SmartBusDBean>();
		emptyView = (LinearLayout) rootView.findViewById(R.id.no_collect_layout);
		searchBar = (RelativeLayout) rootView.findViewById(R.id.base_title_no_bg);
		searchBar.setOnClickListener(this);

		signButton = (TextView) rootView.findViewById(R.id.base_title_back_btn);//签到按钮
		avatarView = (RoundImageView) rootView.findViewById(R.id.avatar_image);
		headerImage = (WebImageView) rootView.findViewById(R.id.iv_user_logo);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.ly_user_card);
		loginLayout.setOnClickListener(this);

		advertTop = (NewAdvertLoopView) rootView.findViewById(R.id.bus_loop_top);
		advertBottom = (NewAdvertLoopView) rootView.findViewById(R.id.bus_loop_bottom);
		// The two carousels differ only in ad slot and in the third argument, which is 2 for the
		// top and 1 for the bottom.
		advertTop.loadAdvert(AdSlotIds.AD_SLOT_1, 72,
                2, true,
                4);
		advertBottom.loadAdvert(AdSlotIds.AD_SLOT_2, 72,
                1, true,
                4);

		// History is trimmed before the first fill, so the list never shows rows the trim removes.
		SmartBusDatabase.getSharedInstance(context.getApplicationContext()).trimHistory();
		refreshStationList();
	}

	@Override
	public void onRefresh(Object obj) {
		// Refreshes only while the page is visible and already created.
		if (isShowing() && context != null) {
			refreshStationList();
		}
	}

	/**
	 * Rebuilds the adapter and both item listeners each time instead of updating the old adapter.
	 */
	void refreshStationList() {
		if (stationList == null) {
			stationList = new ArrayList<SmartBusDBean>();
		}
		// This empties the list that the previous adapter holds, before the reference is replaced
		// by the database result.
		stationList.clear();
		// 判断用户的tab选项是历史记录还是收藏
		if (tabIndex == 0)
			stationList = SmartBusDatabase.getSharedInstance(context.getApplicationContext()).getHistory();
		else
			stationList = SmartBusDatabase.getSharedInstance(context.getApplicationContext()).getCollects();
		// The database may return null, so an empty list stands in and the adapter never gets
		// null. An empty list then shows emptyView.
		if (stationList == null) {
			stationList = new ArrayList<SmartBusDBean>();
		}
		listView.setEmptyView(emptyView);
		stationAdapter = new SmartBusAdapter(getHostActivity(), stationList, true);
		listView.setAdapter(stationAdapter);
		listView.setOnItemLongClickListener(new StationLongClickListener(this));
		listView.setOnItemClickListener(new LineItemClickListener(this));
	}

	/**
	 * Measures from the static current position in BusPlusHelper, multiplies by 1000 and rounds
	 * up. Example: 152.0004 becomes 152000.4 and then 152001.
	 */
	private static long distanceToStation(double lat, double lon) {
		LatLng point1 = new LatLng(BusPlusHelper.latitude, BusPlusHelper.longitude);
		LatLng point2 = new LatLng(lat, lon);
		return (long) Math.ceil(DistanceUtil.getDistance(point1, point2) * 1000);
	}

	/**
	 * Places the icon on the left. setCompoundDrawables draws only with bounds already set, so the
	 * bounds are set here to the drawable's minimum size.
	 */
	private void applyDrawable(TextView textView, int resId){
		Drawable img_off = getHostResources().getDrawable(resId);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		textView.setCompoundDrawables(img_off, null, null, null);
	}

	/**
	 * The loading dialog is not shown on a host activity that is already finishing.
	 */
	static void showLoading(SmartBusFragment2 fragment) {
		if (!fragment.getHostActivity().isFinishing())
			BusPlusHelper.showLoading(fragment.getHostActivity(), "");
	}

	static void showToast(SmartBusFragment2 fragment, String message) {
		CustomToast.makeCustomToast(fragment.getHostActivity(), message).show();
	}

	/**
	 * Builds the query "lineNumber=…&FBackSign=…", passes it through BusPlusHelper.buildParams and
	 * appends the result to lineStationUrl. The parsed station list arrives in stationCallback.
	 */
	static void loadLineStation(SmartBusFragment2 fragment, String lineNumber, String fBackSign) {
		String query = "lineNumber=" + lineNumber + "&FBackSign=" + fBackSign;
		StationDetailParser loader = new StationDetailParser(fragment.getHostActivity(),
				fragment.lineStationUrl + BusPlusHelper.buildParams(query, fragment.context.getApplicationContext()));
		loader.callback = fragment.stationCallback;
		loader.execute();
	}

	/**
	 * Passes the six strings as extras to HomeSignActivity under the same key names.
	 */
	static void openSignPage(SmartBusFragment2 fragment, String content, String haveQqj, String haveNzj,
			String hasAct, String tip, String tipGet) {
		Intent intent = new Intent(fragment.getHostActivity(), HomeSignActivity.class);
		intent.putExtra("Sign_content", content);
		intent.putExtra("haveQqj", haveQqj);
		intent.putExtra("haveNzj", haveNzj);
		intent.putExtra("hasAct", hasAct);
		intent.putExtra("tip", tip);
		intent.putExtra("tipGet", tipGet);
		fragment.startPage(intent);
	}

	// 打开离当前位置最近的站点
	static void openNearestStation(SmartBusFragment2 fragment, List stations) {
		long min = 0;
		int index = 0;
		for (int i = 0; i < stations.size(); i++) {
			if (i == 0) {
				min = distanceToStation(Double.parseDouble(((SmartBusStationDetail) stations.get(i)).getMinlatitude()),
						Double.parseDouble(((SmartBusStationDetail) stations.get(i)).getMinlongitude()));
				// Only the first station's distance is put into stationDistances, and later ones
				// are compared but not stored.
				fragment.stationDistances.put(i, min);
			} else {
				long temp = distanceToStation(Double.parseDouble(((SmartBusStationDetail) stations.get(i)).getMinlatitude()),
						Double.parseDouble(((SmartBusStationDetail) stations.get(i)).getMinlongitude()));
				if (temp < min) {
					min = temp;
					index = i;
				}
			}
		}
		SmartBusStationDetail detail = (SmartBusStationDetail) stations.get(index);
		Intent intent = new Intent();
		intent.setClass(fragment.context.getApplicationContext(), NewSmartBusLineStationTimeActivity.class);
		intent.putExtra("lineNumber", detail.getLineNumber());
		intent.putExtra("LNodeId", detail.getLNodeId());
		intent.putExtra("stationName", detail.getStationName());
		intent.putExtra("FBackSign", detail.getFBackSign());
		intent.putExtra("stationLng", detail.getMinlongitude());
		intent.putExtra("stationLat", detail.getMinlatitude());
		// The arrival page always starts with arrivleNum "1".
		intent.putExtra("arrivleNum", "1");
		ProxyActivity.getRemoteActivity(fragment.getHostActivity()).startActivity(intent);
	}

	static void dismissLoading(SmartBusFragment2 fragment) {
		BusPlusHelper.dismissLoading();
	}

	/**
	 * Posts {"serviceName":"mkt_qqjnzj_sts_req","callType":"001","params":{ucode,userId}} to
	 * AppConfig.serviceUrl. SignStatusListener receives the answer together with content. On a
	 * JSON or encoding error, only the stack trace is printed and no request is sent.
	 */
	static void querySignStatus(SmartBusFragment2 fragment, String content) {
		SignStateLoader manager = new SignStateLoader(fragment.getHostActivity(), AppConfig.serviceUrl);
		JSONObject full = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			full.put("serviceName", "mkt_qqjnzj_sts_req");
			full.put("callType", "001");
			params.put("ucode", DeviceInfo.getUcode(fragment.getHostActivity()));
			params.put("userId", AppSettings.getInstance().getString("user_userId", ""));
			full.put("params", params);
			StringEntity entity = new StringEntity(full.toString(), "UTF-8");
			manager.setManagerListener(new SignStatusListener(fragment, content));
			manager.startManager(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Greys both tabs. The click handler then highlights the chosen tab, and this order keeps only
	 * one tab looking selected.
	 */
	private void resetTabStyles() {
		busIndicator.setVisibility(View.INVISIBLE);
		lineIndicator.setVisibility(View.INVISIBLE);
		busTabText.setTextColor(getHostResources().getColor(R.color.smart_bus_gray));
		lineTabText.setTextColor(getHostResources().getColor(R.color.smart_bus_gray));
		applyDrawable(busTabText, R.drawable.icon_bus_station_gray);
		applyDrawable(lineTabText, R.drawable.icon_line_gray);
	}

	/**
	 * Uses the history or collect wording by tabIndex. The dialog can't be cancelled, so only OK,
	 * which hands key to FavoriteDialogListener, or Cancel closes it.
	 */
	static void showConfirmDialog(SmartBusFragment2 fragment, String key) {
		String message = fragment.tabIndex == 0 ? fragment.getHostResources().getString(R.string.delete_history_confirm)
				: fragment.getHostResources().getString(R.string.delete_collect_confirm);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
		builder.setTitle(R.string.delete_confirm_title).setCancelable(false).setMessage(message)
				.setPositiveButton(R.string.delete_confirm_ok, new FavoriteDialogListener(fragment, key));
		builder.setNegativeButton(R.string.delete_confirm_cancel, new DismissDialogListener(fragment));
		builder.show();
	}

    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()){
            case R.id.prize_icon :
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The browser page is addressed by class name string, and the prize page URL
                // travels in the StartWidgetUUID extra.
                intent.setClassName(getHostActivity(), "com.cmcc.wificity.activity.BrowserWapActivity");
                intent.putExtra("StartWidgetUUID", "http://app.transit.example/portal/jsp/prize/myPrize.jsp");
                intent.putExtra("TITLE", "礼品盒");
                getHostActivity().startActivity(intent);
                break;
            case R.id.base_title_back_btn:
                // Logged in: a "抽奖" label opens the lottery page, and any other label sends the
                // award notice request built by buildCompNotiEntity. Logged out: the login page
                // starts with request code 5.
                if (AppSettings.getInstance().getBoolean("is_login", false)) {
                    if ("抽奖".equals(signButton.getText())) {
                        intent = new Intent(getHostActivity(), OnLinePrizeActivity.class);
                        startPage(intent);
                    } else {
                        AwardNotiManager mgr = new AwardNotiManager(getHostActivity(), AppConfig.awardUrl);
                        mgr.setManagerListener(webLoadListener);
                        mgr.startManager(buildCompNotiEntity());
                    }
                } else {
					intent = new Intent(getHostActivity(), WicityValidationLoginActivity.class);
					startPageForResult(intent, 5);
                }
                break;
            case R.id.search_text:
                Intent searchIntent = new Intent(context, GoSearchActivity.class);
                ProxyActivity.getRemoteActivity(getHostActivity()).startActivity(searchIntent);
                break;
            // Switching tabs resets the styles, highlights this tab, sets tabIndex and reloads the
            // list from the matching table.
            case R.id.bus_layout: // 历史记录tab选项
                resetTabStyles();
                busIndicator.setVisibility(View.VISIBLE);
                busTabText.setTextColor(getHostResources().getColor(R.color.smart_bus_blue));
                applyDrawable(busTabText, R.drawable.icon_bus_station_blue);
                tabIndex = 0;
                refreshStationList();
                break;
            case R.id.line_layout: // 收藏tab选项
                resetTabStyles();
                lineIndicator.setVisibility(View.VISIBLE);
                lineTabText.setTextColor(getHostResources().getColor(R.color.smart_bus_blue));
                applyDrawable(lineTabText, R.drawable.icon_line_blue);
                tabIndex = 1;
                refreshStationList();
                break;

            //我的
            case R.id.ly_user_card:
                // Re-reads the login flag here, so the user card follows the current state and not
                // the last resume.
                loggedIn = AppSettings.getInstance().getBoolean("is_login", false);
                if (loggedIn) {
                    intent = new Intent(getHostActivity(), HomeSetActivity.class);
                    startPage(intent);
                } else {
                    intent = new Intent(getHostActivity(), WicityValidationLoginActivity.class);
                    startPage(intent);
                }
                break;
            case R.id.base_title_no_bg:
                // Acts only if the host's remote activity implements FragmentButtonListener, and
                // it reports button 1.
                if (ProxyActivity.getRemoteActivity(context) instanceof FragmentButtonListener) {
                    FragmentButtonListener frgBtnLIstener = (FragmentButtonListener) ProxyActivity.getRemoteActivity(context);
                    frgBtnLIstener.onFragmentBtnClick(1);
                }
                break;

            // 到站提醒条点击动作
            case R.id.layout_alert:
				// Opens the get-on page for the first stored reminder and does nothing when none
				// exist. LNodeId comes from SmartBusPrefs, not from the reminder row.
				List<SmartBusRemindBean> smartBusReminds = SmartBusRemindDb.getSharedInstance(context.getApplicationContext())
						.queryAll();
				if (smartBusReminds.size() > 0) {
					SmartBusRemindBean remind = smartBusReminds.get(0);
					Intent remindIntent = new Intent();
					remindIntent.setClass(context.getApplicationContext(), SmartBusGetOnActivity.class);
					remindIntent.putExtra("FBackSign", remind.getFback());
					remindIntent.putExtra("lineNumber", remind.getLineNumber());
					remindIntent.putExtra("DeviceID", remind.getDeviceID());
					remindIntent.putExtra("stationName", remind.getStationName());
					remindIntent.putExtra("LNodeId", SmartBusPrefs.getInstance(context).getString("busRemindLNodeId", ""));
					ProxyActivity.getRemoteActivity(getHostActivity()).startActivity(remindIntent);
				}
				break;				
			case R.id.bus_set:// 到站提醒顶部的设置按钮
				startPage(new Intent(context, HomeSetActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * Body {"method":"award.queryAttInfo","params":{"userId":…}}, encoded as UTF-8. Returns null
	 * if building it fails.
	 */
	private static HttpEntity buildAttInfoEntity() {
		String userId = AppSettings.getInstance().getString("user_userId", "");
		JSONObject full = new JSONObject();
		try {
			full.put("method", "award.queryAttInfo");
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			full.put("params", params);
			StringEntity entity = new StringEntity(full.toString(), "UTF-8");
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Cached copy of the "is_login" setting, read again in onPageResume and on user card clicks.
	 */
	private boolean loggedIn = false;//判断是否登陆
	boolean initialized = false;
	/**
	 * Built once when the fragment is created, from the value BusPlusHelper.indexUrl has at that
	 * moment.
	 */
	String lineStationUrl = BusPlusHelper.indexUrl + "?m=getLineStation";



	/**
	 * Body {"method":"award.compNoti","params":{"tokenId":…,"ruleId":"000018"}}, encoded as UTF-8.
	 * Returns null if building it fails.
	 */
	private static HttpEntity buildCompNotiEntity() {
		JSONObject full = new JSONObject();
		try {
			full.put("method", "award.compNoti");
			JSONObject params = new JSONObject();
			params.put("tokenId", AppSettings.getInstance().getString("usertokenId", ""));
			params.put("ruleId", "000018");
			full.put("params", params);
			StringEntity entity = new StringEntity(full.toString(), "UTF-8");
			return entity;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opaque ARGB colours (alpha 0xff). onPageResume uses signTextColor for the sign-in label and
	 * loginTextColor for the login label.
	 */
	int signTextColor = 0xff59b92e;
	private int loginTextColor = 0xffa0a0a0;
	int dimTextColor = 0xffd20000;

	/**
	 * Handles the award notice answer sent from the sign button.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<String[]> webLoadListener = new SignInResultListener(this);

	/**
	 * Handles the sign-in info requested in onPageResume.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<SignInfoBean> signInfoListener = new SignInInfoListener(this);

}
