// Stand-in for the QQ SDK's com.tencent.tauth.b: the listener type its sign-in calls take.
package com.tencent.tauth;

/** Receives the outcome of a QQ SDK call. */
public interface b {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
