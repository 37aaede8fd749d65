/*
 * Parses a sign-in log into a SignInLogBean. The top level supplies the message and retCode, and
 * result supplies the totals and an array of entries reduced to their date text.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.SignInLogBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SignInLogLoader extends
		AbstractWebLoadManager
{

	public SignInLogLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		SignInLogBean signinlogbean;
		signinlogbean = new SignInLogBean();
		// A bean is always returned, never null. A missing result or an empty list leaves the
		// later fields unset.
		if( s == null || s.equals( "") || s.equalsIgnoreCase( "null"))
			return signinlogbean;
		JSONObject object = DataUtils.stringToJsonObject( s);
		if( object == null)
			return signinlogbean;
		signinlogbean.setMessage( object.optString( "message"));
		signinlogbean.setRetCode( object.optString( "retCode"));
		object = object.optJSONObject( "result");
		if( object == null)
			return signinlogbean;
		signinlogbean.setTotalResults( object.optInt( "totalResults"));
		// The JSON key attDay is stored through setAatDate.
		signinlogbean.setAatDate( object.optInt( "attDay"));
		JSONArray jsonarray = object.optJSONArray( "list");
		if( jsonarray == null || jsonarray.length() <= 0)
			return signinlogbean;
		// Each entry keeps the text before its first space: "a b" becomes "a", an entry with no
		// space stays whole, and one starting with a space becomes "".
		String as[];
		as = new String[jsonarray.length()];
		// keep only the date part of each entry
		for( int i = 0; i < as.length; i++)
			as[i] = jsonarray.optString( i).split( " ")[0];

		signinlogbean.setList( as);
		return signinlogbean;
	}
}
