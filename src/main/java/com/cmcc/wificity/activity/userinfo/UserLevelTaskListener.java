/*
 * Handles the award-rule response for UserLevelActivity. The progress dialog follows the request's
 * start, cancel, error and completion. A non-empty list makes awardList visible and is passed to
 * showAwardRuleList, while a null or empty list shows a no-data toast.
 */
package com.cmcc.wificity.activity.userinfo;

import android.view.View;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;

import java.util.List;

final class UserLevelTaskListener implements AbstractWebLoadManager.OnWebLoadListener {

    final UserLevelActivity activity;

    UserLevelTaskListener(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
        UserLevelActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnError(String message) {
        UserLevelActivity.dismissProgressDialog(activity);
    }

    @Override
    public final void OnStart() {
        UserLevelActivity.showProgressDialog(activity);
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        List list = (List) obj;
        UserLevelActivity.dismissProgressDialog(activity);
        // An empty list is treated the same as null here, so this method leaves awardList's
        // visibility unchanged in that case.
        if (list != null && list.size() > 0) {
            // markCompRuleLoaded receives false before the list is made visible and populated.
            UserLevelActivity.markCompRuleLoaded(activity, false);
            activity.awardList.setVisibility(View.VISIBLE);
            UserLevelActivity.showAwardRuleList(activity, list);
        } else {
        	NewToast.makeToast(activity.getApplicationContext(), "暂无数据", 3000).show();
        }
    }
}
