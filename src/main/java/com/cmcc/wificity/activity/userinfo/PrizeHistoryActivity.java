/*
 * Shows the logged-in user's prize-draw participation history for the past month. onCreate sets up
 * the views with a loading message. It then posts a JSON request built by buildHistoryRequest to a
 * PrizeHistoryLoader, and the results go to a PrizeHistoryLoadListener that holds this activity.
 * The static helpers take the activity as a parameter; they manage its progress dialog and swap
 * the loading text for a populated list. They read the listView, emptyText and progressDialog
 * fields, so those are set in onCreate before the request starts.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.adapter.PrizeHistoryAdapter;
import com.cmcc.wificity.activity.userinfo.bean.PrizeHistoryBean;
import com.cmcc.wificity.activity.userinfo.loader.PrizeHistoryLoader;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.DateTimeUtils;
import com.cmcc.wificity.plus.core.utils.DateUtils;
import com.cmcc.wificity.plus.core.utils.PhoneUtils;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ActivityStack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizeHistoryActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton;
	ListView listView;
	ProgressDialog progressDialog;
	TextView emptyText;

	/**
	 * Created once per activity instance when fields are initialised, and handed to the loader
	 * started in onCreate.
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<PrizeHistoryBean>> loadListener = new PrizeHistoryLoadListener(this);

	/**
	 * Builds the UTF-8 JSON body: a service name and call type at the root, and a params object
	 * holding the user id, the date window, device and app identifiers, and paging. The user id
	 * comes from preferences, and is the empty string when none is stored. Returns null if JSON
	 * building or encoding fails, and that null is passed straight to startManager.
	 */
	private HttpEntity buildHistoryRequest() {
		String userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
		JSONObject rootObj = new JSONObject();
		try{
			rootObj.put("serviceName", "mkt_lty_myJoinHis_list_req");
			rootObj.put("callType", "001");
			JSONObject paramsObj = new JSONObject();
			paramsObj.put("userId", userId);
			// The window starts at DateUtils.PrevMonth of today and ends today. Hyphens are
			// stripped from both, so a value such as "2024-03-07" is sent as "20240307".
			paramsObj.put("startDt", DateUtils.PrevMonth(new Date()).replaceAll("-", ""));
			paramsObj.put("endDt", DateTimeUtils.Datetime2String(new Date(), 5).replaceAll("-", ""));
			paramsObj.put("hitMode", "1");
			paramsObj.put("ucode", PhoneUtils.getDeviceId(this));
			paramsObj.put("ip", ActivityStack.getLocalIpAddress());
			paramsObj.put("areaCode", WicityApplication.CITY_ID);
			paramsObj.put("phoneVer", Build.MODEL);
			// Avoids a doubled prefix: a release such as "4.4.2" is sent as "android4.4.2", while
			// one already containing "android" in any letter case is sent as is.
			if(Build.VERSION.RELEASE.toUpperCase().indexOf("ANDROID")!=-1){
				paramsObj.put("phoneSysVer", Build.VERSION.RELEASE);
			} else {
				paramsObj.put("phoneSysVer", "android"+Build.VERSION.RELEASE);
			}
			paramsObj.put("ua", "");
			paramsObj.put("channelId", WicityApplication.CHANNEL_ID);
			// Only the first page of up to 100 records is requested; no later pages are fetched
			// here.
			paramsObj.put("pageSize", "100");
			paramsObj.put("currentPage", "1");
			rootObj.put("params", paramsObj);
			return new StringEntity(rootObj.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates a new cancelable dialog only when none exists or the current one is hidden, so
	 * repeated calls do not stack dialogs.
	 */
	static void showProgressDialog(PrizeHistoryActivity activity) {
		if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	/**
	 * Replaces the loading text with the list. Images are cached in memory and on disk and decoded
	 * as RGB_565, which uses two bytes per pixel instead of four. The same default drawable stands
	 * in while an image loads, for an empty URI and on failure.
	 */
	static void showHistoryList(PrizeHistoryActivity activity, List list) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
				.showImageForEmptyUri(R.drawable.prize_history_activity_default_image).showImageOnFail(R.drawable.prize_history_activity_default_image).bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.prize_history_activity_default_image).build();
		PrizeHistoryAdapter adapter = new PrizeHistoryAdapter(activity, list, options);
		activity.listView.setAdapter(adapter);
		activity.emptyText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing when no dialog was ever created or it is already hidden.
	 */
	static void dismissProgressDialog(PrizeHistoryActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	/**
	 * Only the title back button is handled, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cloudwifi_title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudwifi_prize_history);
		emptyText = (TextView) findViewById(R.id.cloudwifi_prize_history_emptyText);
		// The empty-text view doubles as a loading indicator until showHistoryList hides it.
		emptyText.setVisibility(View.VISIBLE);
		emptyText.setText("正在获取数据.....");
		listView = (ListView) findViewById(R.id.cloudwifi_prize_history_listView);
		backButton = (ImageView) findViewById(R.id.cloudwifi_title_back);
		backButton.setOnClickListener(this);
        
        // The views above are looked up before the request starts, because the results are shown
        // through them.
        PrizeHistoryLoader loader = new PrizeHistoryLoader(this, "http://203.0.113.10:18083/mkt/service/proxy");
        loader.setManagerListener(loadListener);
	    loader.startManager(buildHistoryRequest());
		
	}

}
