/*
 * Turns the coupon list answer into CouponBeans. Anything other than a JSON object with returnCode
 * "000000" and a "result" object gives null. A success with no "list" array gives an empty list,
 * not null. Each item's server fields are renamed onto the bean.
 */
package com.cmcc.wificity.activity.manager;

import android.content.Context;

import com.cmcc.wificity.activity.bean.CouponBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the user's prize coupons (mkt_cpn_list_req); null when the answer is not a success. */
public class CouponListManager extends AbstractWebLoadManager<List<CouponBean>> {

	public CouponListManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<CouponBean> paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		if (json == null || !"000000".equals(json.optString("returnCode")) || json.optJSONObject("result") == null) {
			return null;
		}
		List<CouponBean> list = new ArrayList<CouponBean>();
		JSONArray array = json.optJSONObject("result").optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			CouponBean bean = new CouponBean();
			bean.couponId = item.optString("couponId");
			bean.mktId = item.optString("mktId");
			bean.imageUrl = item.optString("imageUrl");
			bean.title = item.optString("couponName");
			// For an expireDt value X, the subtitle is "有效期至" followed by X. A missing date leaves
			// just the prefix.
			bean.subtitle = "有效期至" + item.optString("expireDt");
			bean.detail = item.optString("couponDesc");
			// Only the exact string "1" counts as exchanged. Any other or missing exchState leaves
			// the coupon to be claimed.
			bean.exchanged = "1".equals(item.optString("exchState"));
			bean.prizeName = item.optString("prizeName");
			bean.state = item.optString("deliverState");
			bean.stateText = item.optString("deliverText");
			bean.getTime = item.optString("exchTime");
			// The record text reuses the coupon name, the same value as title.
			bean.recordDetail = item.optString("couponName");
			list.add(bean);
		}
		return list;
	}
}
