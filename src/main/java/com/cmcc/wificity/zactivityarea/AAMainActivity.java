/*
 * Activity list screen with three filter tabs: state, category and app. The selected filters live
 * in stateId, categoryId and appId. buildListParams turns them into a JSON template whose
 * currentPage is the placeholder "***". loadActivities swaps the placeholder for "1" and sends the
 * request, and MainListLoadListener receives the results. showActivities then shows either the
 * list or the empty view. The list adapter gets the template with the placeholder still in it. The
 * static isAANeedLoad flag is set in onCreate and cleared after a non-empty result, and onResume
 * reloads for as long as it stays set. The app tab first fetches the app list from the server;
 * showAppFilter then shows those app names in a drop-down popup.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.cqcity.busmaster.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.HomeBaseActivity;
import com.cmcc.wificity.activity.BrowserWapActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.utils.des.Base64;
import com.cmcc.wificity.plus.core.utils.des.Des;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.views.PopupDismissListener;
import com.cmcc.wificity.views.PopupItemClickListener;
import com.cmcc.wificity.views.PopupMenuHelper;
import com.cmcc.wificity.views.PopupMenuHolder;
import com.cmcc.wificity.views.RefreshListener;
import com.cmcc.wificity.views.RefreshableView;
import com.cmcc.wificity.zactivityarea.adapter.ActivityListAdapter;
import com.cmcc.wificity.zactivityarea.adapter.AppFilterAdapter;
import com.cmcc.wificity.zactivityarea.task.ActivityListTask;
import com.cmcc.wificity.zactivityarea.task.AppListTask;
import com.cmcc.wificity.zactivityarea.bean.ActivityBean;
import com.cmcc.wificity.zactivityarea.bean.AppsBean;
import com.cylalix.wicity.core.DisplayUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AAMainActivity extends HomeBaseActivity implements View.OnClickListener, RefreshListener{

	/**
	 * Because the flag is public and static, its value is shared across instances of this activity
	 * and can be read or set from outside it.
	 */
	public static boolean isAANeedLoad = true; // 标记活动是否需要重载
	
	TextView tabState, tabCategory, tabApp;
	RefreshableView refreshView;
	private AutoLoadPostListView listView;
	ProgressDialog progressDialog;
	Context context;
	private TextView titleView;
	/**
	 * Each filter starts at "0", the same id that initView gives the all-apps entry.
	 */
	String stateId = "0", categoryId = "0", appId = "0"; //筛选条件
	int stateIndex = 0, categoryIndex = 0, appIndex = 0;

	/**
	 * After initView, index 0 always holds the all-apps entry. showAppFilter lists the names in
	 * this order, so a popup position matches an index in this list.
	 */
	List<AppsBean> apps = new ArrayList<AppsBean>();
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	private static String getAppVersion(Context paramContext) {
		String str1 = "";
		try {
			str1 = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
			return str1;
		} catch (PackageManager.NameNotFoundException localException) {
			return str1;
		}
	}
	
	/**
	 * The guard keeps a second dialog from stacking on one that is already showing.
	 */
	static void showProgress(AAMainActivity activity) {
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}
	
	/**
	 * 打开活动详情页，手机号加密失败时不带tokenId并使用明文手机号
	 */
	static void openActivity(AAMainActivity activity, ActivityBean bean) {
		// All three values come from saved preferences, and an empty string is used when one is
		// missing. They are appended to the request URL with "&" and are not URL-encoded, so the
		// URL is expected to already carry a query part.
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		String phone = PreferenceUtils.getInstance().getSettingStr("phone", "");
		String tokenId = PreferenceUtils.getInstance().getSettingStr("usertokenId", "");
		Intent intent = new Intent(activity.context, BrowserWapActivity.class);
		try {
			intent.putExtra("StartWidgetUUID", bean.getRequestUrl() + "&userId=" + userId + "&tokenId=" + tokenId
					+ "&mobile=" + Des.encrypt(phone, Base64.DES_KEY));
		} catch (Exception e) {
			e.printStackTrace();
			intent.putExtra("StartWidgetUUID", bean.getRequestUrl() + "&userId=" + userId + "&mobile=" + phone);
		}
		intent.putExtra("TITLE", bean.getActName());
		// NEW_TASK is added, so the browser activity can start even from a context that is not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	final void loadActivities() {
		ActivityListTask localActivityListTask = new ActivityListTask(this.context, RequestFactory.PROXY_URL);
		localActivityListTask.setManagerListener(new MainListLoadListener(this));
		// Always asks for the first page. For example, "currentPage":"***" is sent as
		// "currentPage":"1" together with the current filter ids.
		localActivityListTask.startManager(RequestFactory.buildEntity("ams_act_list_req", buildListParams().replace("***", "1")));
	}
	
	static void dismissProgress(AAMainActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	/**
	 * 解析主页列表拼装参数
	 */
	private String buildListParams() {
		String params = null;
		JSONObject paras = new JSONObject();
		try {
			paras.put("actStateId", this.stateId);
			paras.put("actCategoryId", this.categoryId);
			paras.put("actAppId", this.appId);
			
			paras.put("sysVer", getAppVersion(this.context)); //sysVer应用版本号
			// The saved city code is used, or "500000" when none is saved.
			paras.put("areaId", PreferenceUtils.getInstance().getSettingStr("curr_citycode", "500000"));
			
			// Ten items per page; the current page stays as "***" until the caller replaces it.
			paras.put("pageSize", "10"); //每页显示数量
			paras.put("currentPage", "***"); //当前页码
			params = paras.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * 应用列表参数
	 */
	private static HttpEntity buildAppListEntity(){
		// Stays null if building the JSON or the entity fails.
		HttpEntity entity = null;
		JSONObject root = new JSONObject();
		
		try {
			root.put("serviceName", "ams_app_list_req"); // ws链接名字，在这里定义
			root.put("callType", "001");
			
			JSONObject params = new JSONObject();
			// Asks for up to 10000 apps on page 1, so the whole app list comes back in one
			// response.
			params.put("pageSize", "10000");
			params.put("currentPage", "1"); // 当前页
			
			root.put("params", params); // 加上参数
			entity = new StringEntity(root.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return entity;
	}
	
	protected final void showAppFilter() {
		// Nothing is shown when there are no apps.
		if (this.apps == null || this.apps.size() <= 0) {
			return;
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < this.apps.size(); i++) {
			list.add(apps.get(i).getAppName());
		}
		PopupMenuHolder menuHolder = new PopupMenuHolder();
		int i = R.layout.aa_main_app_filter_layout;
		int j = R.id.aa_main_app_filter_list;
		View layout = LayoutInflater.from(this).inflate(i, null);
		// The -2 values are WRAP_CONTENT, and true makes the popup focusable. Setting a background
		// drawable lets a touch outside the popup dismiss it.
		menuHolder.popupWindow = new PopupWindow(layout, -2, -2, true);
		menuHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		menuHolder.popupWindow.setOnDismissListener(new PopupDismissListener(menuHolder));
		ListView listView = (ListView) layout.findViewById(j);
		listView.setAdapter(new AppFilterAdapter(this, list));
		listView.setOnItemClickListener(new PopupItemClickListener(menuHolder));
		View view = this.tabApp;
		// Makes the popup as wide as the tab it drops down from.
		menuHolder.popupWindow.setWidth(view.getWidth());
		menuHolder.popupWindow.showAsDropDown(view);
		// The tab takes the opened-box look while the popup is showing. The padding is given again
		// after the background change because that change can reset it.
		this.tabApp.setBackgroundResource(R.drawable.boxtop);
		this.tabApp.setPadding(DisplayUtils.dipToPixel(5), 0, DisplayUtils.dipToPixel(20), 0);
		menuHolder.itemListener = new AppSelectListener(this);
		menuHolder.dismissListener = new AppBackgroundStyler(this);
	}
	
	protected final void showActivities(List<ActivityBean> paramList) {
		// Success needs a non-empty list whose first element has return code "000000" and
		// totalResults above 0. For example, a first element with "000000" but totalResults 0
		// still shows the empty view.
		if ((paramList != null) && (paramList.size() > 0) && ("000000".equals(paramList.get(0).getReturnCode())) && (paramList.get(0).getTotalResults() > 0))
		{
			findViewById(R.id.aa_main_null).setVisibility(View.GONE);
			this.refreshView.setVisibility(View.VISIBLE);
			// Clearing the flag stops onResume from reloading. A failed or empty result leaves the
			// flag as it was, so the next resume can retry.
			isAANeedLoad = false;
		}else{
			// An empty list is used so the adapter never receives null.
			paramList = new ArrayList<ActivityBean>();
			findViewById(R.id.aa_main_null).setVisibility(View.VISIBLE);
			this.refreshView.setVisibility(View.GONE);
		}
		// The adapter gets the template with the "***" page placeholder still in it.
		ActivityListAdapter localListViewAdapter = new ActivityListAdapter(this.context, paramList, buildListParams());
		this.listView.setAdapter(localListViewAdapter);
		this.listView.setOnItemClickListener(new MainItemClickListener(this));
	}
	
	public void initView() {
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("活动");
		this.findViewById(R.id.title_back).setOnClickListener(new MainCloseClickListener(this));
		
		tabState = (TextView) findViewById(R.id.aa_main_tab_state);
		tabCategory = (TextView) findViewById(R.id.aa_main_tab_category);
		tabApp = (TextView) findViewById(R.id.aa_main_tab_app);
		tabState.setOnClickListener(this);
		tabCategory.setOnClickListener(this);
		tabApp.setOnClickListener(this);
		refreshView = (RefreshableView) findViewById(R.id.refreshable_view);
		refreshView.setRefreshEnabled(true);
		refreshView.setRefreshListener(this);
		listView = (AutoLoadPostListView) findViewById(R.id.aa_main_list);
		// The all-apps entry uses id "0", the default appId, and is inserted at the front of the
		// list.
		AppsBean bean = new AppsBean();
		bean.setAppName("全部应用");
		bean.setAppId("0");
		apps.add(0, bean); //添加全部应用
	}
	
	@Override
	public void onClick(View v) {
		// State and category open local popup menus with four item ids each. The app tab fetches
		// the app list from the server on every click before any menu can be shown.
		switch (v.getId()) {
		case R.id.aa_main_tab_state: 
			final PopupMenuHelper state = new PopupMenuHelper();
			state.setup(this, 
					R.layout.aa_main_tab_item_menu, 
					R.id.aa_main_tab_1_item, 
					R.id.aa_main_tab_2_item, 
					R.id.aa_main_tab_3_item, 
					R.id.aa_main_tab_4_item
					);
			state.showAsDropDown(this.tabState);
			this.tabState.setBackgroundResource(R.drawable.boxtop);
			this.tabState.setPadding(DisplayUtils.dipToPixel(5), 0, DisplayUtils.dipToPixel(20), 0);
			state.itemListener = new TypeSelectListener(this);
			// The item and dismiss listeners are set after the popup is shown.
			state.dismissListener = new TypeBackgroundStyler(this);
			break;
		case R.id.aa_main_tab_category: 
			final PopupMenuHelper category = new PopupMenuHelper();
			category.setup(this, 
					R.layout.aa_main_tab_item_menu2, 
					R.id.aa_main_tab_5_item, 
					R.id.aa_main_tab_6_item, 
					R.id.aa_main_tab_7_item, 
					R.id.aa_main_tab_8_item
					);
			category.showAsDropDown(this.tabCategory);
			this.tabCategory.setBackgroundResource(R.drawable.boxtop);
			this.tabCategory.setPadding(DisplayUtils.dipToPixel(5), 0, DisplayUtils.dipToPixel(20), 0);
			category.itemListener = new SortSelectListener(this);
			category.dismissListener = new TabBackgroundStyler(this);
			break;
		case R.id.aa_main_tab_app: 
			AppListTask localAppListTask = new AppListTask(this.context, RequestFactory.PROXY_URL);
			localAppListTask.setManagerListener(new AppsLoadListener(this));
			localAppListTask.startManager(buildAppListEntity());
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aa_main_layout);
		Intent intent = getIntent();
		// The "isback" extra is stored in preferences only when it is present and not null.
		if(intent.hasExtra("isback")){
			String isback = intent.getStringExtra("isback");
			if(isback != null){
				PreferenceUtils.getInstance().SetSettingString("isback", intent.getStringExtra("isback"));
			}
		}
		context = this;
		
		// Setting the flag makes the following onResume load the list with the default filters.
		isAANeedLoad = true;
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRefresh(RefreshableView paramRefreshableView) {
		// Pull-to-refresh reloads page 1 with the current filters, whatever the flag's value.
		this.loadActivities();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While the flag is set, every resume reloads page 1.
		if (isAANeedLoad) {//首次加载 或 全部刷新 或 需重载
			loadActivities();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
