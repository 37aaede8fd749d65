/*
 * Base for community-server requests: a subclass supplies parseReply, and the caller sets the
 * public callback and then calls execute() to send with the post flag off and no body, or
 * execute(body) or send(body) to send with it on. All three go through the private send, which
 * wraps the network call and parseReply in one BaseParser.Call. toBean and toList are the
 * reflection helpers subclasses use to map JSON into beans.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.core.callback.RequestCallback;
import com.cmcc.wificity.bus.core.parser.BaseParser;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/** Sends one request to the community server on a background thread (GET, or POST with a body) and hands parse(reply) to the callback on the main looper. */
public abstract class BbsRequest {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	protected final Context context;
	protected final String url;

	public BbsRequest(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	protected abstract Object parseReply(String reply) throws Exception;

	public void execute() {
		send(null, false);
	}

	public void execute(HttpEntity body) {
		send(body, true);
	}

	public void send(HttpEntity body) {
		send(body, true);
	}

	private void send(final HttpEntity body, final boolean post) {
		BaseParser.send(new BaseParser.Call() {
			@Override
			public Object run() throws Exception {
				return parseReply(BaseParser.request(url, 15000, 15000, post, body, BaseParser.typeOf(body), true));
			}

			@SuppressWarnings("rawtypes")
			@Override
			public RequestCallback callback() {
				// The field is read when the call asks for it, so the callback must be set before
				// executing.
				return callback;
			}
		});
	}

	/** Fills a bean's fields from the JSON keys of the same names (strings, numbers, flags, lists and nested beans). */
	public static <T> T toBean(JSONObject json, Class<T> type) throws Exception {
		// A null object gives a null bean, which also ends the recursion for absent nested
		// objects.
		if (json == null)
			return null;
		// The bean class needs an accessible no-argument constructor, otherwise newInstance throws
		// and the whole parse fails.
		T bean = type.newInstance();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			Field field;
			try {
				// Only fields declared on the class itself match; inherited fields and keys
				// without a field are skipped, so extra server keys do no harm.
				field = type.getDeclaredField(key);
			} catch (NoSuchFieldException e) {
				continue;
			}
			field.setAccessible(true);
			Class<?> c = field.getType();
			// A JSON null becomes a null String; ints and flags default to 0 and false; a List
			// field takes its element class from its generic type, e.g. List<CygcCommentBean> maps
			// each array element to a CygcCommentBean; every other type is filled as a nested
			// bean.
			if (c == String.class)
				field.set(bean, json.isNull(key) ? null : json.optString(key));
			else if (c == int.class)
				field.setInt(bean, json.optInt(key));
			else if (c == boolean.class)
				field.setBoolean(bean, json.optBoolean(key));
			else if (List.class.isAssignableFrom(c))
				field.set(bean, toList(json.optJSONArray(key), (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]));
			else
				field.set(bean, toBean(json.optJSONObject(key), c));
		}
		return bean;
	}

	/**
	 * A null array gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> toList(JSONArray array, Class<T> type) throws Exception {
		List<T> list = new ArrayList<T>();
		// String elements are read as text; any other class goes through toBean per element, so a
		// null or non-object element becomes a null entry.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(type == String.class ? (T) array.optString(i) : toBean(array.optJSONObject(i), type));
		return list;
	}
}
