package org.elderen.client.manager;

import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.parser.BaseParser;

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
		return BaseParser.request(url, 20000, 30000, true, entity, "application/json; charset=utf-8", false);
	}
}
