/*
 * Reads the profile answer into a WicityerUserInfo. retCode comes from the top level and the
 * profile fields from the nested "result" object. Text that isn't JSON gives null.
 */
package com.cmcc.wificity.login.loginbean;

import org.json.JSONObject;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;

/** Sends people.getUserInfo and reads the answer {"retCode","result":{profile}} into a WicityerUserInfo. */
public class UserInfoLoadManager extends AbstractWebLoadManager<WicityerUserInfo> {

	public UserInfoLoadManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected WicityerUserInfo paserJSON(String data) {
		JSONObject json = DataUtils.stringToJsonObject(data);
		// Null here means the text did not parse as JSON, not that the server refused.
		if (json == null)
			return null;
		WicityerUserInfo info = new WicityerUserInfo();
		// Set before checking for "result", so an error answer still carries its code.
		info.setRetCode(StringUtil.optString(json, "retCode"));
		JSONObject r = json.optJSONObject("result");
		// Without "result" the returned object holds only retCode, and every profile field stays
		// null.
		if (r != null) {
			// Each key is copied as text under the same name, including the counts and level
			// values.
			info.setBirthday(StringUtil.optString(r, "birthday"));
			info.setBloodtype(StringUtil.optString(r, "bloodtype"));
			info.setMaritalstatus(StringUtil.optString(r, "maritalstatus"));
			info.setGender(StringUtil.optString(r, "gender"));
			info.setCity(StringUtil.optString(r, "city"));
			info.setAvatar(StringUtil.optString(r, "avatar"));
			info.setNickname(StringUtil.optString(r, "nickname"));
			info.setUsertype(StringUtil.optString(r, "usertype"));
			info.setLike(StringUtil.optString(r, "like"));
			info.setSign(StringUtil.optString(r, "sign"));
			info.setProfession(StringUtil.optString(r, "profession"));
			info.setPhone(StringUtil.optString(r, "phone"));
			info.setEmail(StringUtil.optString(r, "email"));
			info.setLevelName(StringUtil.optString(r, "levelName"));
			info.setLevelImgPath(StringUtil.optString(r, "levelImgPath"));
			info.setCurrentLevelValue(StringUtil.optString(r, "currentLevelValue"));
			info.setNextLevelValue(StringUtil.optString(r, "nextLevelValue"));
			info.setNextlevelName(StringUtil.optString(r, "nextlevelName"));
			info.setFinishTaskCount(StringUtil.optString(r, "finishTaskCount"));
			info.setUnfinishTaskCount(StringUtil.optString(r, "unfinishTaskCount"));
			info.setTokenCount(StringUtil.optString(r, "tokenCount"));
			info.setUnclaimedTask(StringUtil.optString(r, "unclaimedTask"));
			info.setThirdUid(StringUtil.optString(r, "thirdUid"));
		}
		return info;
	}
}
