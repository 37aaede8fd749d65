/*
 * Builds the app filter list from the app-list reply, always starting with a made-up entry that
 * stands for all apps.
 */
package com.cmcc.wificity.zactivityarea.task;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.AppsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads the apps that activities belong to (ams_app_list_req), "all apps" first. */
public class AppListTask extends AbstractWebLoadManager<List<AppsBean>> {
	public AppListTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<AppsBean> paserJSON(String data) {
		List<AppsBean> list = new ArrayList<AppsBean>();
		AppsBean all = new AppsBean();
		// Id "0" marks the all-apps entry. It is added before parsing, so even a failed parse
		// returns a one-entry list. A reply listing two apps gives three entries.
		all.setAppId("0");
		all.setAppName("全部应用");
		list.add(all);
		try {
			JSONArray results = new JSONObject(data).optJSONArray("results");
			for (int i = 0; results != null && i < results.length(); i++) {
				AppsBean bean = new AppsBean();
				bean.setAppId(results.getJSONObject(i).optString("appId"));
				bean.setAppName(results.getJSONObject(i).optString("appName"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
