package com.cmcc.wificity.bus.core.callback;

/**
 * The callback the bus screens implement; requests hold it as a RequestCallback.
 */
public interface ResultCallback<T> extends RequestCallback<T> {
}
