/*
 * Holds the views of one reply row. TopicReplyAdapter looks them up once when it inflates the row
 * and keeps them as the row view's tag.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.GridView;
import android.widget.TextView;

final class ReplyViewHolder {
	
	final TopicReplyAdapter owner;
	
	TextView contentView;
	TextView statusView;
	TextView nicknameView;
	GridView pictureGrid;
	
	ReplyViewHolder(TopicReplyAdapter owner) {
		this.owner = owner;
	}
}
