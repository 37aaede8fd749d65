/*
 * Converts result.list from a prize response into a list of PrizeBeans in server order.
 * Numeric-looking values such as hit rate and counts are kept as strings.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.PrizeBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeLoader extends
		AbstractWebLoadManager
{

	public PrizeLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		ArrayList arraylist;
		arraylist = new ArrayList();
		// An empty list is returned for a missing or "null" body, unparseable text, no result
		// object, or an empty list, so the caller always gets a non-null list.
		if(s == null || s.equals("") || s.equalsIgnoreCase("null"))
            return arraylist;
        JSONObject object = DataUtils.stringToJsonObject(s);
        if(object == null)
            return arraylist;
        if((object = object.optJSONObject("result")) == null)
            return arraylist;
        JSONArray array = object.optJSONArray("list");
        if(array == null || array.length() == 0)
            return arraylist;
        for(int i = 0; i < array.length(); i++) {
            PrizeBean prizeBean = new PrizeBean();
            JSONObject jsonobject = array.optJSONObject(i);
            // Each key missing from an element becomes "" through optString.
            prizeBean.setExpireDt(jsonobject.optString("expireDt"));
            prizeBean.setPrizeDesc(jsonobject.optString("prizeDesc"));
            prizeBean.setPrizeHitRate(jsonobject.optString("prizeHitRate"));
            prizeBean.setPrizeId(jsonobject.optString("prizeId"));
            prizeBean.setPrizeLeftNum(jsonobject.optString("prizeLeftNum"));
            prizeBean.setPrizeName(jsonobject.optString("prizeName"));
            prizeBean.setPrizeTotalNum(jsonobject.optString("prizeTotalNum"));
            prizeBean.setPrizeUrl(jsonobject.optString("prizeUrl"));

            arraylist.add(prizeBean);
        }

        return arraylist;
    }
}
