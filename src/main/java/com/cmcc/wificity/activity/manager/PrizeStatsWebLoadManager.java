package com.cmcc.wificity.activity.manager;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.PrizeStatsBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/** Reads the lottery chances left and the wins from mkt_qqjnzj_sts_req; null when the answer is not a success. */
public class PrizeStatsWebLoadManager extends AbstractWebLoadManager<PrizeStatsBean> {

	public PrizeStatsWebLoadManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected PrizeStatsBean paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null || !"000000".equals(json.optString("returnCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		JSONObject result = json.optJSONObject("result");
		return new PrizeStatsBean(result.optInt("ltyLeftCnt"), result.optInt("ltyHitCnt"));
	}
}
