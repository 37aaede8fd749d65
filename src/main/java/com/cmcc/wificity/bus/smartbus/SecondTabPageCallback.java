/*
 * Twin of FirstTabPageCallback for the second tab. It uses secondTabHasMore to show the loading
 * dialog only once and clears it in onStart. Each non-null page replaces secondTabAdapter and
 * passes true where the first tab passes false. When the page carries user info, its unread counts
 * are broadcast under cygcCountKey for SmartBusTopicFragment.updateFromIntent. Success and failure
 * both dismiss the dialog and hide the refresh header.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class SecondTabPageCallback implements ResultCallback<CygcTopicPageBean> {

    final SmartBusTopicFragment owner;

    SecondTabPageCallback(SmartBusTopicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStart() {
        if (owner.secondTabHasMore) {
            if (!owner.getActivity().isFinishing()) {
                BusPlusHelper.showLoading(owner.getActivity(), "");
            }
            owner.secondTabHasMore = false;
        }
    }

    @Override
    public void onSuccess(CygcTopicPageBean result) {
        final CygcTopicPageBean response = result;
        BusPlusHelper.dismissLoading();
        owner.secondTabRefreshView.hideHeader();

        if (response != null) {
            // Replacing the adapter also discards any in-place edits that updateFromIntent made to
            // the old one.
            owner.secondTabAdapter = new CygcTopicListAdapter(owner.getActivity(), response, owner.topicListUrl, "list",
                    true, "");
            owner.secondTabList.setAdapter(owner.secondTabAdapter);

            if (response.getUserInfo() != null) {
                int discussNum = response.getUserInfo().getNew_privmsg_number();
                int statusNum = response.getUserInfo().getDynamic_flag();

                // The action is set separately here, while the first tab passes it to the
                // constructor; both yield the same broadcast.
                Intent intent = new Intent();
                intent.setAction(BusPlusHelper.cygcCountKey);
                intent.putExtra("noreadstatus", statusNum);
                intent.putExtra("noreadmsg", discussNum);
                owner.getActivity().sendBroadcast(intent);
            }
        }

    }

    @Override
    public void onFailure(String error) {
        BusPlusHelper.dismissLoading();
        owner.secondTabRefreshView.hideHeader();
    }

    @Override
    public void onFinish() {
        BusPlusHelper.dismissLoading();
    }
}
