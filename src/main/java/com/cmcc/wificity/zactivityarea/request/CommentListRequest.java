/*
 * Parses one page of an activity's comments. The static parse is shared with DiscussListAdapter,
 * which uses it for later pages.
 */
package com.cmcc.wificity.zactivityarea.request;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.zactivityarea.bean.CMTBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads one page of an activity's comments (ams_cmt_list_req). */
public class CommentListRequest extends AbstractWebLoadManager<List<CMTBean>> {
	public CommentListRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<CMTBean> paserJSON(String data) {
		return parse(data);
	}

	public static List<CMTBean> parse(String data) {
		List<CMTBean> list = new ArrayList<CMTBean>();
		try {
			JSONObject root = new JSONObject(data);
			JSONArray results = root.optJSONArray("results");
			// Each comment gets the reply's returnCode and totalResults, with 0 when the total is
			// absent. An empty or missing "results" array gives an empty list, so no return code
			// reaches the caller. Malformed JSON keeps the items read so far.
			for (int i = 0; results != null && i < results.length(); i++)
				list.add(new CMTBean(results.getJSONObject(i), root.optString("returnCode"), root.optInt("totalResults")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
