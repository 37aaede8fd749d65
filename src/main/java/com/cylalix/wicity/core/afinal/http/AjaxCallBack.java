package com.cylalix.wicity.core.afinal.http;

/** Receives the outcome of a FinalHttp request on the main thread. */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
