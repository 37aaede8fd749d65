/*
 * Caches one chat row's views, both bubbles included, so MessageAdapter skips repeated
 * findViewById lookups.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.views.RoundImageView;

final class MessageViewHolder {

    TextView dateText;
    LinearLayout leftBubble;
    LinearLayout rightBubble;
    RoundImageView leftAvatar;
    RoundImageView rightAvatar;
    TextView leftText;
    TextView rightText;
}
