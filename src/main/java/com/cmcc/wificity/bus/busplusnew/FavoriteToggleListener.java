/*
 * Toggles whether the current line station is a favourite. A routeState of 0 means the station is
 * not saved. A click either saves the node to SmartBusDatabase and sets routeState to 1, or
 * deletes it and sets routeState back to 0.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.views.CustomToast;

/**
 * 添加收藏/取消收藏按钮事件
 */
final class FavoriteToggleListener implements View.OnClickListener {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	FavoriteToggleListener(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SmartBusDatabase db = SmartBusDatabase.getSharedInstance(activity.getApplicationContext());
		// The 50-item limit is checked only before adding; removal is always allowed.
		if(activity.routeState != 0 || db.countCollects() < 50) {
			// updateCollectIcon runs while routeState still holds the value from before this
			// click.
			activity.updateCollectIcon();
			// 只有在先前未收藏情况下才执行添加收藏
			if(activity.routeState == 0) {
				activity.routeState = 1;
				// The saved node is keyed by lnodeId, stationName, lineNumber and fBackSign, and
				// the delete call passes the same four values.
				SmartBusDatabase.getSharedInstance(activity.getApplicationContext()).saveCollectNode(activity.lnodeId, 
						activity.stationName, activity.lineNumber, activity.fBackSign);
			} else {
				// 选择取消收藏的线路站点
				activity.routeState = 0;
				SmartBusDatabase.getSharedInstance(activity.getApplicationContext()).deleteCollectNode(activity.lnodeId, 
						activity.stationName, activity.lineNumber, activity.fBackSign);
			}
		} else {
			// This branch is reached only when the station is not yet saved and 50 or more items
			// exist; routeState stays 0.
			CustomToast.makeCustomToast(activity.getApplicationContext(), R.string.ykstang_collect_limit);
		}
	}
}
