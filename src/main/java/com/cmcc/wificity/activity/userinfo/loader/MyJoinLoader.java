/*
 * Parses a participation response into a MyJoinBean, filling the bean step by step as each level
 * of the JSON is found.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.MyJoinBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

public final class MyJoinLoader extends
		AbstractWebLoadManager
{

	public MyJoinLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		MyJoinBean myjoinbean;
		myjoinbean = new MyJoinBean();
		// A bean is always returned, never null: an empty or unparseable body gives a blank bean.
		// A missing result object gives a bean with only returnCode and serviceName set.
		if( s == null || s.equals( "") || s.equalsIgnoreCase( "null"))
			return myjoinbean;
		JSONObject jsonobject = DataUtils.stringToJsonObject( s);
		if( jsonobject == null)
			return myjoinbean;
		myjoinbean.setReturnCode(jsonobject.optString( "returnCode"));
		myjoinbean.setServiceName(jsonobject.optString( "serviceName"));
		jsonobject = jsonobject.optJSONObject( "result");
		if( jsonobject == null)
			return myjoinbean;
		myjoinbean.setErrorMsg( jsonobject.optString( "errorMsg"));
		// Missing count fields default to 0 through optInt.
		myjoinbean.setLtyHitCnt( jsonobject.optInt( "ltyHitCnt"));
		myjoinbean.setLtyLeftCnt( jsonobject.optInt( "ltyLeftCnt"));
		myjoinbean.setLtyHitFlag( jsonobject.optInt( "ltyHitFlag"));
		myjoinbean.setLtyJoinDetail( jsonobject.optString( "ltyJoinDetail"));
		return myjoinbean;
	}
}
