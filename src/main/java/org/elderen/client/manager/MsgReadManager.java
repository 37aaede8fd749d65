/*
 * Reports to the push server that a notification was received by posting to
 * "/acceptResultNotification" under the base URL, and parses the reply into a ReturnBean, or null
 * if it is not JSON.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cylalix.wicity.core.DataUtils;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class MsgReadManager extends AbstractManager<ReturnBean> {

	public MsgReadManager(Context context, String baseUrl) {
		super(baseUrl+"/acceptResultNotification");
	}

	@Override
	public ReturnBean paserJSON(String data) {
		JSONObject jsonObject=DataUtils.stringToJsonObject(data);
		return jsonObject==null?null:ReturnBean.paserReturnBean(jsonObject);
	}
	
	/**
	 * Sends the notification id, the message id and the "gjds_"-prefixed device id with result 0
	 * inside an action/body envelope; any exception while building is printed and nothing is sent.
	 */
	public void read(String id,String msgId,String deviceId){
		try {
			JSONObject data = new JSONObject();
			data.put("action", "acceptResultNotification");
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("notificationId", id);
			jsonObject.put("msgId", msgId);
			jsonObject.put("deviceid", "gjds_" + deviceId);
			jsonObject.put("result", 0);
			data.put("body", jsonObject);
			// 设置编码方式
			StringEntity reqEntity = new StringEntity(data.toString(), "utf-8");
			startManager(reqEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
