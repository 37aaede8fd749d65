/*
 * Subclasses supply paserJSON; a caller sets a listener and calls startManager, with an HTTP
 * entity when the request has a body. OnStart runs at once on the calling thread, while the
 * request and parse run on a new thread. The outcome is posted to the main looper, where exactly
 * one of OnError or OnPaserComplete runs for each start.
 */
package com.cmcc.wificity.plus.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.wificity.bus.core.parser.BaseParser;

import java.io.IOException;

import org.apache.http.HttpEntity;

/** Sends one request on a background thread, parses the reply with paserJSON and reports to its listener on the main looper. */
public abstract class AbstractWebLoadManager<T> {

	public interface OnWebLoadListener<T> {
		void OnStart();

		void OnError(String error);

		void OnCancel();

		void OnPaserComplete(T result);
	}

	/** A listener that needs only some answers: the others do nothing; an error comes as onLoadFailed, a result as onLoadSuccess. */
	public abstract static class OnWebLoadAdapter<T> implements OnWebLoadListener<T> {
		public void OnStart() {
		}

		public void OnError(String error) {
			onLoadFailed();
		}

		public void OnCancel() {
		}

		public void OnPaserComplete(T result) {
			onLoadSuccess(result);
		}

		public void onLoadSuccess(T result) {
		}

		public void onLoadFailed() {
		}
	}

	private final String url;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread started the
	 * load.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnWebLoadListener<T> listener;

	public AbstractWebLoadManager(Context context, String url) {
		this.url = url;
	}

	protected abstract T paserJSON(String data);

	public void setManagerListener(OnWebLoadListener<T> listener) {
		this.listener = listener;
	}

	public void startManager() {
		startManager(null);
	}

	/**
	 * Each call starts its own thread; nothing stops two loads of one manager from overlapping.
	 */
	public void startManager(final HttpEntity entity) {
		if (listener != null) {
			listener.OnStart();
		}
		new Thread() {
			@Override
			public void run() {
				T result;
				try {
					// Any exception from the request or the parse becomes OnError with the
					// exception's text.
					result = paserJSON(request(entity));
				} catch (Exception e) {
					deliver(null, e.toString());
					return;
				}
				deliver(result, null);
			}
		}.start();
	}

	private void deliver(final T result, final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read at delivery time, so one set or cleared after start takes
				// effect; with none the outcome is dropped.
				if (listener == null) {
					return;
				}
				if (error != null) {
					listener.OnError(error);
				} else {
					listener.OnPaserComplete(result);
				}
			}
		});
	}

	private String request(HttpEntity entity) throws IOException {
		return BaseParser.request(url.matches("https?://[^/]+") ? url + "/" : url, 20000, 30000, entity != null, entity, BaseParser.typeOf(entity), true);
	}
}
