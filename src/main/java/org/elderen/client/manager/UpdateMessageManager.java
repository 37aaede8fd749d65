/*
 * Loader for a caller-supplied URL that prints the raw reply to standard output with a label, then
 * returns null, so no parsed result is produced.
 */
package org.elderen.client.manager;

import android.content.Context;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

public class UpdateMessageManager extends AbstractWebLoadManager<String> {

	public UpdateMessageManager(Context context, String url) {
		super(context, url);
	}  

	@Override
	protected String paserJSON(String data) {
		System.out.println("已读未读="+data);
		return null;
	}

}
