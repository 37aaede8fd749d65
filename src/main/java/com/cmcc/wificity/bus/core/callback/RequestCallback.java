package com.cmcc.wificity.bus.core.callback;

/**
 * Hears one request: onStart on the main thread, then onSuccess or onFailure, then onFinish.
 */
public interface RequestCallback<T> {
	void onStart();

	void onSuccess(T result);

	void onFailure(String error);

	void onFinish();
}
