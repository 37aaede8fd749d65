/*
 * Reduces the exchange answer to a two-element array: the returnCode at index 0 and the errorMsg
 * at index 1, each empty when absent. Only text that is not a JSON object gives null.
 */
package com.cmcc.wificity.activity.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

/** Exchanges a coupon for a prize (mkt_cpn_exch_mgr_req) and gives {returnCode, errorMsg}. */
public class ExchangePrizeManager extends AbstractWebLoadManager<String[]> {

	public ExchangePrizeManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected String[] paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		return json == null ? null : new String[] { json.optString("returnCode"), json.optString("errorMsg") };
	}
}
