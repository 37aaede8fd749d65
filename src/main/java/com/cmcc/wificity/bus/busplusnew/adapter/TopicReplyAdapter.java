/*
 * Shows the replies under one topic row, at most five as passed by CygcTopicListAdapter. Each row
 * shows the nickname followed by a colon and the post time. After that it shows either a grey
 * notice for a deleted or blocked reply, or the reply text with emoticons and an optional picture
 * grid. Row views are kept per position in viewCache and rebound on every call; picture taps go to
 * ReplyImageClickListener.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.EmoticonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TopicReplyAdapter extends ArrayAdapter {
	
	final CygcTopicListAdapter owner;
	
	private Context context;
	private List<CygcTopicReplyBean> replies;
	private LayoutInflater inflater;
	
	/**
	 * A plain HashMap, so every row built stays cached for as long as this adapter exists.
	 */
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();
	
	/**
	 * Read by ReplyImageClickListener to pass the topic id to the image viewer.
	 */
	String topicId;
	
	public TopicReplyAdapter(CygcTopicListAdapter owner, Context context, List<CygcTopicReplyBean> objects, String topicId) {
		// The resource id 0 given to ArrayAdapter is never inflated, because getView is overridden
		// and inflates its own layout.
		super(context, 0, objects);
		this.owner = owner;
		this.context = context;
		this.replies = objects;
		this.topicId = topicId;
		inflater = LayoutInflater.from(context);
	}
	
	private CygcTopicReplyBean getReplyAt(int position) {
		return replies.get(position);
	}

	@Override
	public final int getCount() {
		return replies.size();
	}

	@Override
	public final Object getItem(int position) {
		return getReplyAt(position);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final CygcTopicReplyBean reply = getReplyAt(position);
		ReplyViewHolder holder = null;
		
		// convertView is ignored; only a cache miss for this position inflates a new row and
		// holder.
		View contentView = viewCache.get(position);
		if (contentView == null) {
			holder = new ReplyViewHolder(this);
			contentView = inflater.inflate(2130968713, null);
			holder.contentView = (TextView) contentView.findViewById(2131624560);
			holder.statusView = (TextView) contentView.findViewById(2131624191);
			holder.nicknameView = (TextView) contentView.findViewById(2131624570);
			holder.pictureGrid = (GridView) contentView.findViewById(2131624565);
			viewCache.put(position, contentView);
			contentView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) contentView.getTag();
		}
		
		holder.nicknameView.setText(reply.getNickname() + ":");
		// The view held as contentView receives the post time, and statusView receives the body or
		// the notice.
		holder.contentView.setText(reply.getPostTime());
		// Status "1" shows a deleted-comment notice and "2" a blocked-floor notice, both hiding
		// the grid. Any other value, including null, shows the text and pictures.
		if ("1".equals(reply.getStatus())) {
			holder.statusView.setText(Html.fromHtml("<font color='#999999'>评论已删除</font>"));
			holder.pictureGrid.setVisibility(View.GONE);
		} else if ("2".equals(reply.getStatus())) {
			holder.statusView.setText(Html.fromHtml("<font color='#999999'>该楼层内容已被屏蔽</font>"));
			holder.pictureGrid.setVisibility(View.GONE);
		} else {
			EmoticonHelper.setText(owner.context, holder.statusView, reply.getPostText());
			if (reply.getPiclist() != null
					&& reply.getPiclist().size() > 0) {
				holder.pictureGrid.setVisibility(View.VISIBLE);
				
				holder.pictureGrid
						.setAdapter(new ImageUrlAdapter(owner, owner.context, reply.getPiclist()));
				holder.pictureGrid
						.setOnItemClickListener(new ReplyImageClickListener(this, reply));
			}
		}
		
		
		viewCache.put(position, contentView);
		
		return contentView;
	}

}
