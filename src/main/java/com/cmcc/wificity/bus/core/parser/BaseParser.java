package com.cmcc.wificity.bus.core.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.callback.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * Sends a request to the bus server on a background thread, turns a {"error":"0",...} reply into
 * beans through parse(String) and any other reply or a network failure into the callback's
 * onFailure, delivering on the main looper.
 */
public abstract class BaseParser {
	@SuppressWarnings("rawtypes")
	public RequestCallback callback;
	protected final Context context;
	protected final String url;

	/** One request for send(Call): run() on a background thread, its result or failure to callback() on the main looper. */
	public interface Call {
		Object run() throws Exception;

		@SuppressWarnings("rawtypes")
		RequestCallback callback();
	}

	public BaseParser(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	protected abstract Object parse(String result);

	public void execute() {
		send(null, false);
	}

	public void parse(HttpEntity body) {
		send(body, true);
	}

	private void send(final HttpEntity body, final boolean post) {
		send(new Call() {
			@Override
			public Object run() throws Exception {
				String reply = request(url, 15000, 15000, post, body, typeOf(body), true);
				JSONObject json = new JSONObject(reply);
				if (!"0".equals(json.optString("error")))
					throw new Exception(json.optString("message", json.optString("error")));
				return parse(reply);
			}

			@SuppressWarnings("rawtypes")
			@Override
			public RequestCallback callback() {
				return callback;
			}
		});
	}

	public static void send(final Call call) {
		if (call.callback() != null)
			call.callback().onStart();
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					result = call.run();
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				deliver(call, result, error);
			}
		}.start();
	}

	private static void deliver(final Call call, final Object result, final String error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void run() {
				RequestCallback callback = call.callback();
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

	public static String typeOf(HttpEntity body) {
		Header type = body == null ? null : body.getContentType();
		return type == null ? null : type.getValue();
	}

	/** Sends url on the calling thread (a POST of body with the given Content-Type when post) and returns the UTF-8 reply; a status other than 200 fails when checked. */
	public static String request(String url, int connectTimeout, int readTimeout, boolean post, HttpEntity body, String type, boolean checked) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		try {
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				if (type != null)
					conn.setRequestProperty("Content-Type", type);
				OutputStream out = conn.getOutputStream();
				if (body != null)
					body.writeTo(out);
				out.close();
			}
			if (checked && conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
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
}
