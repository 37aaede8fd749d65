/*
 * Parses a page of the activity list. The static parse also serves ActivityListAdapter when it
 * loads later pages.
 */
package com.cmcc.wificity.zactivityarea.task;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads one page of the activity list (ams_act_list_req). */
public class ActivityListTask extends AbstractWebLoadManager<List<ActivityBean>> {
	public ActivityListTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<ActivityBean> paserJSON(String data) {
		return parse(data);
	}

	public static List<ActivityBean> parse(String data) {
		List<ActivityBean> list = new ArrayList<ActivityBean>();
		try {
			JSONObject root = new JSONObject(data);
			JSONArray results = root.optJSONArray("results");
			// Every entry repeats the reply's returnCode and totalResults, with 0 when the total
			// is absent. A missing "results" array gives an empty list. An element that is not an
			// object stops parsing but keeps the entries before it.
			for (int i = 0; results != null && i < results.length(); i++)
				list.add(new ActivityBean(results.getJSONObject(i), root.optString("returnCode"), root.optInt("totalResults")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
