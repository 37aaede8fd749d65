/*
 * Receives the result of the first tab's topic-list request and rebuilds that tab's list from it.
 * onStart shows the loading dialog only while the fragment's firstTabHasMore flag is set, and then
 * clears the flag. onSuccess and onFailure dismiss the dialog and close the refresh header. A
 * non-null page replaces the adapter outright and rebroadcasts the user's unread counts under
 * cygcCountKey, the action SmartBusTopicFragment.updateFromIntent handles.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class FirstTabPageCallback implements ResultCallback<CygcTopicPageBean> {

    final SmartBusTopicFragment owner;

    FirstTabPageCallback(SmartBusTopicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStart() {
        if (owner.firstTabHasMore) {
            if (!owner.getActivity().isFinishing()) {
                BusPlusHelper.showLoading(owner.getActivity(), "");
            }
            // The flag starts true in the fragment and nothing shown sets it back, so later loads
            // of this tab, such as pull-to-refresh, show no dialog.
            owner.firstTabHasMore = false;
        }
    }

    @Override
    public void onSuccess(CygcTopicPageBean result) {
        final CygcTopicPageBean bean = result;
        BusPlusHelper.dismissLoading();
        owner.firstTabRefreshView.hideHeader();

        if (bean != null) {
            // A new adapter is built from the whole page each time, so earlier rows are dropped
            // rather than appended to; the false argument is where this differs from the second
            // tab's callback.
            owner.firstTabAdapter = new CygcTopicListAdapter(owner.getActivity(), bean, owner.topicListUrl, "list",
                    false, "");
            owner.firstTabList.setAdapter(owner.firstTabAdapter);

            if (bean.getUserInfo() != null) {
                int discussNum = bean.getUserInfo().getNew_privmsg_number();
                int statusNum = bean.getUserInfo().getDynamic_flag();

                // The extra "noreadstatus" carries the dynamic flag and "noreadmsg" the new
                // private-message count.
                Intent intent = new Intent(BusPlusHelper.cygcCountKey);
                intent.putExtra("noreadstatus", statusNum);
                intent.putExtra("noreadmsg", discussNum);
                owner.getActivity().sendBroadcast(intent);
            }
        }

    }

    @Override
    public void onFailure(String error) {
        BusPlusHelper.dismissLoading();
        owner.firstTabRefreshView.hideHeader();
    }

    @Override
    public void onFinish() {
        BusPlusHelper.dismissLoading();
    }
}
