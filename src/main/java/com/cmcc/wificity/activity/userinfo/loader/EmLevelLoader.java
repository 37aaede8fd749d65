/*
 * Loads level data: it turns result.list into EmLevelBeans in server order. Each bean gets its
 * grade fields, an image URL prefixed with the base URL, the first award of its own awardList, and
 * an upper award bound taken from the next level.
 */
package com.cmcc.wificity.activity.userinfo.loader;

import android.content.Context;

import com.cmcc.wificity.activity.userinfo.bean.EmLevelBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.utils.AppConfig;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EmLevelLoader extends
		AbstractWebLoadManager
{

	public EmLevelLoader( Context context, String s)
	{
		super( context, s);
	}

	private static List<EmLevelBean> parseLevels( String s)
	{
		List<EmLevelBean> arraylist = new ArrayList<EmLevelBean>();
		// A null, empty or "null" body, unparseable text, or a missing result object returns null.
		// A missing or empty list returns an empty list, so callers can tell a failed response
		// from one with no levels.
		if( s == null || s.equals( "") || s.equalsIgnoreCase( "null"))
			return null;
		JSONObject object = DataUtils.stringToJsonObject( s);
		if( object == null || ( object = object.optJSONObject( "result")) == null)
			return null;
		JSONArray array = object.optJSONArray( "list");
		if( array == null || array.length() == 0)
			return arraylist;
		for( int i = 0; i < array.length(); i++)
		{
			EmLevelBean emlevelbean = new EmLevelBean();
			JSONObject jsonobject = array.optJSONObject( i);
			emlevelbean.setGradeId( jsonobject.optString( "gradeId"));
			emlevelbean.setGradeImgPath( (new StringBuilder( String.valueOf( AppConfig.imageBaseUrl))).append( jsonobject.optString( "gradeImgPath"))
							.toString());
			emlevelbean.setGradeName( jsonobject.optString( "gradeName"));
			emlevelbean.setGradeNo( jsonobject.optString( "gradeNo"));
			JSONArray jsonarray = jsonobject.optJSONArray( "awardList");
			// Only the first entry of awardList is used; any further awards are ignored.
			if( jsonarray != null && jsonarray.length() > 0)
			{
				jsonobject = jsonarray.optJSONObject( 0);
				emlevelbean.setAwardId( jsonobject.optString( "awardId"));
				emlevelbean.setAwardName( jsonobject.optString( "awardName"));
				emlevelbean.setAwardValue( jsonobject.optString( "awardValue"));
			}
			// the upper bound of this level is one below the next level's award value
			if( i < array.length() - 1)
			{
				// Example: if the next level's first awardValue is "500", this level's max is
				// "499". The last level gets no max. If the next level has no award, or its value
				// is not an integer, the max stays unset, because the parse error is swallowed.
				jsonarray = array.optJSONObject( i + 1).optJSONArray( "awardList");
				if( jsonarray != null && jsonarray.length() > 0)
				{
					jsonobject = jsonarray.optJSONObject( 0);
					try
					{
						emlevelbean
								.setaMaxwardValue( String.valueOf( Integer.parseInt( jsonobject.optString( "awardValue")) - 1));
					} catch( Exception exception)
					{
					}
				}
			}
			arraylist.add( emlevelbean);
		}

		return arraylist;
	}

	@Override
	protected final Object paserJSON( String s)
	{
		return parseLevels( s);
	}
}
