/*
 * Click handler for one rule row: it forwards the row's position and its task's rule id to the
 * callback held by TaskButtonAdapter.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.view.View;

import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;

final class RuleItemClickListener implements View.OnClickListener {
        final TaskButtonAdapter adapter;

        private final int position;

        private final UserTaskBean task;

        RuleItemClickListener( TaskButtonAdapter taskbuttonadapter, int i , UserTaskBean usertaskbean)
        {
            adapter = taskbuttonadapter;
            position = i;
            task = usertaskbean;
        }

        @Override
        public final void onClick(View view)
        {
            // The adapter's listener is read at click time, not at construction, so a callback set
            // after the row was bound is still used; while it is null, taps do nothing.
            if( adapter.listener != null)
                adapter.listener.onClick( position, task.getRuleid());
        }
    }
