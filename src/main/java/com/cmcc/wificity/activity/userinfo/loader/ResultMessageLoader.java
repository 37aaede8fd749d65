/*
 * Reduces a response to its message, but only when retCode is exactly "000000"; any other code
 * gives null.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

import org.json.JSONObject;

public final class ResultMessageLoader extends
		AbstractWebLoadManager
{

	public ResultMessageLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		JSONObject object = DataUtils.stringToJsonObject( s);
        String retCode = StringUtil.optString(object, "retCode");
		String message = StringUtil.optString( object, "message");
		// A null message is turned into "", so a successful call never returns null. A null return
		// therefore always means a failed retCode.
		if( message == null)
			message = "";
        if(!"000000".equals(retCode)) {
            return null;
        } else {
            return message;
        }
	}
}
