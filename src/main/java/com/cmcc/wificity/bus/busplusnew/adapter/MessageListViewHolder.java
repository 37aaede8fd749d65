/*
 * Holds the avatar, nickname, date, text and unread-dot views of one message-list row, each mapped
 * to the layout id noted beside it.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.views.RoundImageView;

final class MessageListViewHolder {

    RoundImageView avatar; 		// smartbus_cygc_ask_topic_home_portrait
    TextView nickname; 			// smartbus_cygc_comments_name
    TextView date; 				// smartbus_cygc_date
    TextView text; 				// smartbus_cygc_message_content
    ImageView unreadDot; 		// smartbus_cygc_message_list_unread
}
