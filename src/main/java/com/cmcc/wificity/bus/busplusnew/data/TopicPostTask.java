/*
 * Flattens the publish reply's top-level keys into a string map, so a caller reads e.g.
 * map.get("resultCode") without a bean class.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** Publishes a topic as multipart (/client/topic/insertNormalTopic.action); the reply's fields as a map ("resultCode"). */
public class TopicPostTask extends BbsRequest {

	public TopicPostTask(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parseReply(String reply) throws Exception {
		JSONObject json = new JSONObject(reply);
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			// Nested objects or arrays are stored as their JSON text; a reply that is not JSON has
			// already thrown from the constructor above.
			map.put(key, json.optString(key));
		}
		return map;
	}
}
