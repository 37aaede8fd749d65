package org.elderen.client.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

/** Posts a JSON body to a push service URL on a background thread; the parsed answer (null on failure) goes to the listener on the main looper. */
public abstract class AbstractManager<T> {

	public interface OnLoadListener<T> {
		void start();

		void end(T t);
	}

	private final String url;
	private OnLoadListener<T> loadListener;

	public AbstractManager(String url) {
		this.url = url;
	}

	public abstract T paserJSON(String data);

	public void setLoadListener(OnLoadListener<T> listener) {
		loadListener = listener;
	}

	public void startManager(final HttpEntity entity) {
		if (loadListener != null) {
			loadListener.start();
		}
		new Thread() {
			@Override
			public void run() {
				T result = null;
				try {
					result = paserJSON(post(entity));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T answer = result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (loadListener != null) {
							loadListener.end(answer);
						}
					}
				});
			}
		}.start();
	}

	private String post(HttpEntity entity) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(30000);
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			entity.writeTo(out);
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
