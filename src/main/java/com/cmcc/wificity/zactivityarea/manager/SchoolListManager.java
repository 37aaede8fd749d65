/*
 * Parses the school-list reply into SchoolBean entries, one for each element of its "results"
 * array.
 */
package com.cmcc.wificity.zactivityarea.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads the schools of the sign-up form (ams_school_list_req). */
public class SchoolListManager extends AbstractWebLoadManager<List<SchoolBean>> {
	public SchoolListManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<SchoolBean> paserJSON(String data) {
		List<SchoolBean> list = new ArrayList<SchoolBean>();
		try {
			// A missing "results" array or an unparsable reply gives an empty list. An element
			// that is not an object stops the loop but keeps the schools read before it, so null
			// is never returned.
			JSONArray results = new JSONObject(data).optJSONArray("results");
			for (int i = 0; results != null && i < results.length(); i++)
				list.add(new SchoolBean(results.getJSONObject(i).optString("schoolName")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
