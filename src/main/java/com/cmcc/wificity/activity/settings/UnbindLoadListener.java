/*
 * Callback for the push-account unbind started by NewSettingActivity.unbindPushAccount: start does
 * nothing, and end only logs the returned ReturnBean's message at error level when a bean arrives,
 * leaving the screen and stored settings unchanged.
 */
package com.cmcc.wificity.activity.settings;

import com.cylalix.wicity.core.Log;

import org.elderen.client.manager.AbstractManager;
import org.elderen.client.manager.ReturnBean;

final class UnbindLoadListener implements AbstractManager.OnLoadListener{
	
	final NewSettingActivity activity;
	
	UnbindLoadListener(NewSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void start() {

	}

	@Override
    public void end(Object obj) {
        final ReturnBean ret = (ReturnBean) obj;
        if (ret != null) {
        	Log.e(NewSettingActivity.class.getSimpleName(), ret.getMessage());
        }
	}



}
