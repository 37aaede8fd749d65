/*
 * Parses the reply to a pull request into PushMessage objects for PullMessageService's listener.
 * It reads the same fields as GetMessageManager's parser except "flag", so no read state is set
 * here.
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

public class PullMessageManager extends AbstractWebLoadManager<List<PushMessage>> {

	public PullMessageManager(Context context, String url) {
		super(context, url);
	}
	@Override
	protected List<PushMessage> paserJSON(String data) {
		// Null comes back for unparseable text, a missing "message" array or an empty one; the
		// service's listener treats null as nothing to notify.
		JSONObject jsonObject=DataUtils.stringToJsonObject(data);
		if(jsonObject ==null){
			return null;
		}
		JSONArray jsonArray=jsonObject.optJSONArray("message");
		if(jsonArray ==null || jsonArray.length()<=0){
			return null;
		}
		List<PushMessage> pushMsg=new ArrayList<PushMessage>();
		// Missing fields become empty strings through optString, not null.
		for(int i=0;i<jsonArray.length();i++){
			JSONObject obj=jsonArray.optJSONObject(i);
			PushMessage message=new PushMessage();
			message.setId(obj.optString("id"));
			message.setContent(obj.optString("content"));
			message.setSendtime(obj.optString("createDate"));
			message.setTitle(obj.optString("title"));
			message.setUri(obj.optString("uri"));
			message.setMsgId(obj.optString("msgId"));
			message.setPushGroupFlag(obj.optString("pushGroupFlag"));
			pushMsg.add(message);
		}
		return pushMsg;
	}

}
