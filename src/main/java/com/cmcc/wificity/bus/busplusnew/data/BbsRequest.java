package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/** Sends one request to the community server on a background thread (GET, or POST with a body) and hands parse(reply) to the callback on the main looper. */
public abstract class BbsRequest {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	protected final Context context;
	protected final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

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
		if (callback != null)
			callback.onStart();
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					result = parseReply(request(body, post));
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				deliver(result, error);
			}
		}.start();
	}

	private String request(HttpEntity body, boolean post) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				Header type = body == null ? null : body.getContentType();
				if (type != null)
					conn.setRequestProperty("Content-Type", type.getValue());
				OutputStream out = conn.getOutputStream();
				if (body != null)
					body.writeTo(out);
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private void deliver(final Object result, final String error) {
		handler.post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (callback == null)
					return;
				if (error == null)
					callback.onSuccess(result);
				else
					callback.onFailure(error);
				callback.onFinish();
			}
		});
	}

	/** Fills a bean's fields from the JSON keys of the same names (strings, numbers, flags, lists and nested beans). */
	public static <T> T toBean(JSONObject json, Class<T> type) throws Exception {
		if (json == null)
			return null;
		T bean = type.newInstance();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			Field field;
			try {
				field = type.getDeclaredField(key);
			} catch (NoSuchFieldException e) {
				continue;
			}
			field.setAccessible(true);
			Class<?> c = field.getType();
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

	@SuppressWarnings("unchecked")
	public static <T> List<T> toList(JSONArray array, Class<T> type) throws Exception {
		List<T> list = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(type == String.class ? (T) array.optString(i) : toBean(array.optJSONObject(i), type));
		return list;
	}
}
