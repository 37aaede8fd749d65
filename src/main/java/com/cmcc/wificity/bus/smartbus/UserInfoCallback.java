/*
 * Receives the current user's forum profile and stores it in BusPlusHelper.cygcUserInfo.
 * SmartBusTopicFragment needs that stored profile before its insert-reply branches can add a
 * reply. The profile's unread counts are also broadcast under cygcCountKey. Start, failure and
 * finish do nothing, and a null result changes nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class UserInfoCallback implements ResultCallback<CygcUserInfoBean> {

    final SmartBusTopicFragment owner;

    UserInfoCallback(SmartBusTopicFragment ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(CygcUserInfoBean result) {
        final CygcUserInfoBean response = result;

        if (response != null) {
            try {
                // The profile is stored before the broadcast, so it stays stored even if sending
                // fails. The empty catch swallows such exceptions.
                BusPlusHelper.cygcUserInfo = response;

                int discussNum = response.getNew_privmsg_number();
                int statusNum = response.getDynamic_flag();

                Intent intent = new Intent();
                intent.setAction(BusPlusHelper.cygcCountKey);
                intent.putExtra("noreadstatus", statusNum);
                intent.putExtra("noreadmsg", discussNum);
                owner.getActivity().sendBroadcast(intent);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onFinish() {

    }
}
