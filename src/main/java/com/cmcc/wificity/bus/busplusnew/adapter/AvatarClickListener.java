/*
 * Handles a tap on another user's avatar in a chat row. MessageAdapter attaches one to each
 * right-bubble message. On click it starts the user-info activity through the plugin host's remote
 * activity, but only when the message's user id differs from the current user's id. The sender id
 * is passed in the "userId" extra.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcUserInfoActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.ProxyActivity;

final class AvatarClickListener implements View.OnClickListener {

    private final CygcMsg msg;

    // outer class
    final MessageAdapter adapter;

    AvatarClickListener(MessageAdapter adapter, CygcMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        // check current user id
        if (!BusPlusHelper.getUserId().equals(msg.getUserId())) {
            // open the sender's profile
            Intent intent = new Intent(adapter.context, SmartBusCygcUserInfoActivity.class);
            intent.putExtra("userId", msg.getPrivmsgsFromUserid());
            ProxyActivity.getRemoteActivity(adapter.context).startActivity(intent);
        }
    }
}
