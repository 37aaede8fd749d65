/*
 * Loader that requests a caller-supplied URL and discards the reply, since paserJSON returns null
 * for any body.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

public class ReadAllMessageManager extends AbstractWebLoadManager<String> {

	public ReadAllMessageManager(Context context, String url) {
		super(context, url);
	}

	@Override
	protected String paserJSON(String data) {
		return null;
	}

}
