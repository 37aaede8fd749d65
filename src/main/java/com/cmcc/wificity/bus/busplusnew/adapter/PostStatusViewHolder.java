package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one post-status row, kept in the row's tag for recycling.
 */
final class PostStatusViewHolder {

    TextView operateText; // HTML description of the operation on the post
    TextView forumName; // 2131624631
    TextView time; // 2131624571
    ImageView icon; // 2131624630
}
