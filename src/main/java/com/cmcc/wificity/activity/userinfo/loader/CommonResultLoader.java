/*
 * Parses a response body into an AvatarUploadResp that carries only its status and message
 * strings.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.AvatarUploadResp;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

import org.json.JSONObject;

public final class CommonResultLoader extends
		AbstractWebLoadManager
{

	public CommonResultLoader( Context context, String s)
	{
		super( context, s);
	}

	@Override
	protected final Object paserJSON( String s)
	{
		JSONObject object = DataUtils.stringToJsonObject( s);
		// Text that cannot be turned into a JSON object yields null rather than an empty response
		// object.
		if( object == null)
			return null;
		AvatarUploadResp avatarUploadResp = new AvatarUploadResp();
		avatarUploadResp.message = StringUtil.optString( object, "message");
		avatarUploadResp.status = StringUtil.optString( object, "status");
		return avatarUploadResp;
	}
}
