/*
 * Holds the views of one topic row. CygcTopicListAdapter.getView looks them up once when it
 * inflates the row and stores the holder as the row's tag, so a cached row can be rebound without
 * calling findViewById again.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.views.RoundImageView;

final class TopicViewHolder {
	
	RoundImageView avatarView;
	TextView nicknameView;
	TextView timeView;
	ImageView topImageView;
	TextView contentView;
	GridView pictureGrid;
	TextView viewsCountView;
	TextView praiseView;
	TextView repliesView;
	TextView shareView;
	
	Button actionButton;
	LinearLayout topLayout;
	LinearLayout userLayout;
	LinearLayout replyLayout;
	LinearLayout shareLayout;
	TextView moreRepliesView;
	ListView replyList;
	
}
