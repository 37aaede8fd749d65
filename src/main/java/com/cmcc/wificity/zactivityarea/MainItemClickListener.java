/*
 * Handles a tap on an item in the main activity list. It reads the ActivityBean from the list's
 * adapter. Items whose actMethod is not "1" open AADetailActivity with the item's fields as
 * extras. Items whose actMethod is "1" go to openActivity instead.
 */
package com.cmcc.wificity.zactivityarea;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.zactivityarea.bean.ActivityBean;
import com.cylalix.wicity.core.StringUtil;

final class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AAMainActivity activity;

    MainItemClickListener(AAMainActivity aamainactivity) {
        activity = aamainactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Adapter adapter = adapterview.getAdapter();
        // The cast assumes the adapter holds only ActivityBean objects, so any other item type
        // throws ClassCastException.
        ActivityBean activitybean = (ActivityBean)adapter.getItem(i);
        // A non-null item opens the detail screen unless its actMethod equals "1", and this
        // includes the case where actMethod is null.
        if (activitybean != null && !"1".equals(activitybean.getActMethod())) {
            Intent intent = new Intent();
            intent.setClass(activity.context, AADetailActivity.class);
            intent.putExtra("actId", activitybean.getActId());
            intent.putExtra("actStatus", activitybean.getActStatus());
            intent.putExtra("actTypeId", activitybean.getActTypeId());
            intent.putExtra("actName", activitybean.getActName());
            intent.putExtra("tplId", activitybean.getTplId());
            // signupFlag is sent as a String made by String.valueOf, not in its own type.
            intent.putExtra("signupFlag", (new StringBuilder(String.valueOf(activitybean.getSignupFlag()))).toString());
            intent.putExtra("cmtNum", activitybean.getCmtNum());
            // The return stops the openActivity check below from running once the detail screen
            // has started.
            activity.context.startActivity(intent);
            return;
        }
        // Items with actMethod "1" go to openActivity only when the request URL is not blank. A
        // null item, or a blank URL, makes the click do nothing.
        if (activitybean != null && "1".equals(activitybean.getActMethod()) && !StringUtil.isNullOrWhitespaces(activitybean.getRequestUrl()))
            AAMainActivity.openActivity(activity, activitybean);
    }
}
