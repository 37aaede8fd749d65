/*
 * Converts result.list from a prize history response into a list of PrizeHistoryBeans. There is
 * one bean per element, in server order, with each field copied as a string.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.PrizeHistoryBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrizeHistoryLoader extends
		AbstractWebLoadManager
{

	public PrizeHistoryLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		ArrayList arraylist;
		arraylist = new ArrayList();
		// Every failure path returns the same empty list, never null: an empty or "null" body,
		// unparseable text, a missing result, or a missing or empty list. Callers therefore cannot
		// tell an error apart from having no history.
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
        for(int i = 0; i < array.length(); i++)
        {
            PrizeHistoryBean prizeHistoryBean = new PrizeHistoryBean();
            JSONObject jsonobject = array.optJSONObject(i);
            // optString gives "" for a missing key, so absent fields become empty strings rather
            // than null.
            prizeHistoryBean.setIsHit(jsonobject.optString("isHit"));
            prizeHistoryBean.setLtyDt(jsonobject.optString("ltyDt"));
            prizeHistoryBean.setPrizeDesc(jsonobject.optString("prizeDesc"));
            prizeHistoryBean.setPrizeId(jsonobject.optString("prizeId"));
            prizeHistoryBean.setPrizeName(jsonobject.optString("prizeName"));
            prizeHistoryBean.setPrizeUrl(jsonobject.optString("prizeUrl"));
            prizeHistoryBean.setUserId(jsonobject.optString("userId"));
            prizeHistoryBean.setUsername(jsonobject.optString("username"));
            prizeHistoryBean.setUserTel(jsonobject.optString("userTel"));
            arraylist.add(prizeHistoryBean);
        }

        return arraylist;
    }
}
