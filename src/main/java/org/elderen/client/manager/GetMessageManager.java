/*
 * Loads a message list from a given URL and turns the JSON reply into PushMessage objects. The
 * static prserGetJSON does the parsing so other code can call it directly, and paserJSON just
 * delegates to it.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.elderen.client.PushMessage;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessageManager extends AbstractWebLoadManager<List<PushMessage>>{

	public GetMessageManager(Context context, String url) {
		super(context, url);
	}

	/**
	 * 解析消息
	 */
	public static List<PushMessage> prserGetJSON(String data){
		// Null, not an empty list, comes back for unparseable text, a missing "message" array or
		// an empty one, so callers must check for null.
		JSONObject jsonObject;
		try {
			jsonObject=DataUtils.stringToJsonObject(data);
			if(jsonObject==null){
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		JSONArray jsonArray=jsonObject.optJSONArray("message");
		if(jsonArray ==null || jsonArray.length()<=0){
			return null;
		}
		List<PushMessage> pushMsg=new ArrayList<PushMessage>();
		for(int i=0;i<jsonArray.length();i++){
			JSONObject obj=jsonArray.optJSONObject(i);
			PushMessage message=new PushMessage();
			message.setId(obj.optString("id"));
			message.setContent(obj.optString("content"));
			message.setSendtime(obj.optString("createDate"));
			// Read state comes from "flag": "0" gives read 1, and any other value gives 0,
			// including a missing flag, which optString reads as an empty string.
			if(obj.optString("flag").equals("0")){
				message.setRead(1);
			}else{
				message.setRead(0);
			}
			message.setTitle(obj.optString("title"));
			message.setUri(obj.optString("uri"));
			message.setMsgId(obj.optString("msgId"));
			message.setPushGroupFlag(obj.optString("pushGroupFlag"));
			pushMsg.add(message);
		}
		return pushMsg;
	}

	@Override
	protected List<PushMessage> paserJSON(String data) {
		 return prserGetJSON(data);
	}

}
