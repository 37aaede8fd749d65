/*
 * Parses a sign-in status response into a MyltysignBean. The top level supplies errorMsg,
 * returnCode and serviceName, and the nested result object supplies four counts.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.MyltysignBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

public final class MyLtySignLoader extends
		AbstractWebLoadManager
{

	public MyLtySignLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		MyltysignBean myltysignbean;
		myltysignbean = new MyltysignBean();
		// A bean is always returned, never null. Each early return leaves unset whatever comes
		// after it, so a body without result still carries its error message and codes.
		if( s == null || s.equals( "") || s.equalsIgnoreCase( "null"))
			return myltysignbean;
		JSONObject jsonobject = DataUtils.stringToJsonObject( s);
		if( jsonobject == null)
			return myltysignbean;
		myltysignbean.setErrorMsg( jsonobject.optString( "errorMsg"));
		myltysignbean.setReturnCode( jsonobject.optString( "returnCode"));
		myltysignbean.setServiceName( jsonobject.optString( "serviceName"));
		jsonobject = jsonobject.optJSONObject( "result");
		if( jsonobject == null)
			return myltysignbean;
		// Counts that are absent or not numeric default to 0 through optInt.
		myltysignbean.setLtyHitCnt( jsonobject.optInt( "ltyHitCnt"));
		myltysignbean.setLtyLeftCnt( jsonobject.optInt( "ltyLeftCnt"));
		myltysignbean.setSigninCardCnt( jsonobject.optInt( "signinCardCnt"));
		myltysignbean.setSigninCardLeftCnt( jsonobject.optInt( "signinCardLeftCnt"));
		return myltysignbean;
	}
}
