/*
 * Loader for a caller-supplied URL; its paserJSON returns null for every response body, so only
 * the request itself has effect.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

public class DeleteMessageManager extends AbstractWebLoadManager<String> {

	public DeleteMessageManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected String paserJSON(String data) {
		return null;
	}

}
