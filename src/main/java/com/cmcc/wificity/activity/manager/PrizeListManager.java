/*
 * Turns the prize list answer into PrizeBean2 items for the exchange grid. Anything other than a
 * JSON object with returnCode "000000" and a "result" object gives null. A success with no "list"
 * array gives an empty list.
 */
package com.cmcc.wificity.activity.manager;

import android.content.Context;

import com.cmcc.wificity.activity.bean.PrizeBean2;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the prizes a coupon can be exchanged for (mkt_cpn_prize_list_req); null when the answer is not a success. */
public class PrizeListManager extends AbstractWebLoadManager<List<PrizeBean2>> {

	public PrizeListManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<PrizeBean2> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null || !"000000".equals(json.optString("returnCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<PrizeBean2> list = new ArrayList<PrizeBean2>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			PrizeBean2 bean = new PrizeBean2();
			// Each item keeps only its id and name, and the entry's other fields are dropped.
			bean.prizeId = array.optJSONObject(i).optString("prizeId");
			bean.prizeName = array.optJSONObject(i).optString("prizeName");
			list.add(bean);
		}
		return list;
	}
}
