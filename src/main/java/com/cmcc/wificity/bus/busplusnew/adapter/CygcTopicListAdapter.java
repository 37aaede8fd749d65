/*
 * Feeds a paged list of forum topics into a list view. A pinned topic shows as its title and first
 * picture; a normal topic shows its author, time, text, picture grid, counters and up to five
 * replies. For paging, the adapter sets hasMore, builds the request body for the next page from
 * the last page it parsed, and turns each response into topics with parseList. Each row view is
 * built once per position and kept in viewCache. Small listener classes handle taps on the avatar,
 * praise, share, reply link, pictures and reply rows, and read context and listType from this
 * adapter.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.data.TopicListRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.EmoticonHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.views.RoundImageView;
import com.cmcc.wificity.bus.core.views.PagedListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.apache.http.HttpEntity;

public final class CygcTopicListAdapter extends PagedListAdapter<CygcTopic> {

	/**
	 * Request code that TopicReplyClickListener passes to startActivityForResult, so the caller's
	 * onActivityResult can tell when the reply screen returns.
	 */
	public static int REQUEST_CODE = 0x09;
	
	Context context;
	private LayoutInflater inflater;
	/**
	 * Built rows keyed by list position, used instead of convertView. Because it is a WeakHashMap,
	 * an entry can disappear once its Integer key is no longer referenced, and that row is then
	 * inflated again.
	 */
	WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
	
	/**
	 * The most recently parsed page. parseList replaces it, and buildEntity reads its page number
	 * to ask for the next one.
	 */
	private CygcTopicPageBean pageBean;
	private boolean loading2;
	private String title;
	/**
	 * Either "list" or "user". It selects the request body in buildEntity and the formid source in
	 * TopicReplyClickListener.
	 */
	String listType;
	private String userId;
	
	private DisplayImageOptions headOptions;
	DisplayImageOptions picOptions;
	
	public CygcTopicListAdapter(Context context, CygcTopicPageBean pageBean, 
			String title, String listType, boolean loading2, String userId) {
		super(context, pageBean.getTopiclist());
		this.context = context;
		this.pageBean = pageBean;
		this.loading2 = loading2;
		this.title = title;
		this.listType = listType;
		this.userId = userId;
		inflater = LayoutInflater.from(context);
		
		// Avatar loading uses one placeholder for empty URLs, failures and loading. RGB_565 stores
		// 2 bytes per pixel instead of ARGB_8888's 4, and results are cached in memory and on
		// disc.
		headOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(2130903738)
		.showImageOnFail(2130903738)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showStubImage(2130903738)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	
		// Same settings as headOptions, with a different placeholder, for topic pictures.
		picOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(2130903769)
		.showImageOnFail(2130903769)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showStubImage(2130903769)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		// Before any paging response arrives, a full first page (at least BusPlusHelper.pageSize
		// topics) is taken as a sign that more may follow; a shorter list means no more.
		if (pageBean != null) {
			if (pageBean.getTopiclist() != null && pageBean.getTopiclist().size() >= BusPlusHelper.pageSize) {
				hasMore = true;
			} else {
				hasMore = false;
			}
		} else {
			hasMore = false;
		}
	}

	/**
	 * Returns the title given to the constructor as the URL.
	 */
	@Override
	public final String getUrl() {
		return title;
	}
	
	/**
	 * A parsed page replaces pageBean and sets hasMore by comparing page numbers: page "2" of
	 * totalPage "3" gives true, "3" of "3" gives false. A non-numeric value throws
	 * NumberFormatException. An unparsable response gives an empty list and leaves hasMore as it
	 * was.
	 */
	@Override
	public final List<CygcTopic> parseList(String result) {
		CygcTopicPageBean pb = TopicListRequest.parseTopicPage(result);
		List<CygcTopic> list = null;
		if (pb != null) {
			this.pageBean = pb;
			int page = Integer.parseInt(pb.getPage());
			int totalPage = Integer.parseInt(pb.getTotalPage());
			hasMore = page < totalPage;
			list = pb.getTopiclist();
		} else
			list = new ArrayList<CygcTopic>();
		return list;
	}

	/**
	 * The page argument is not used; the next page is computed from pageBean. A null or empty page
	 * gives p = 1, so page 2 is requested; a page of "2" requests 3. A listType other than "list"
	 * or "user" returns null.
	 */
	@Override
	public final HttpEntity buildEntity(int page) {
		int p = (pageBean.getPage() == null || "".equals(pageBean.getPage())) ? 1 : Integer.parseInt(pageBean.getPage());
		HttpEntity entity = null;
		if ("list".equals(listType)) {
			entity = RequestBodies.forumTopicForm(loading2, p + 1);
		} else if ("user".equals(listType)) {
			entity = RequestBodies.userPageForm(userId, p + 1);
		}
		
		return entity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final CygcTopic topic = getItem(position);
		TopicViewHolder holder = null;
		// Every row is looked up in viewCache by position. Only a miss inflates the layout, fills
		// a new TopicViewHolder and stores it as the tag.
		View contentView = viewCache.get(position);
		if (contentView == null) {
			contentView = inflater.inflate(2130968720, null);
			holder = new TopicViewHolder();
			holder.avatarView = (RoundImageView) contentView.findViewById(2131624209);
			holder.nicknameView = (TextView) contentView.findViewById(2131624577);
			holder.timeView = (TextView) contentView.findViewById(2131624601);
			holder.topImageView = (ImageView) contentView.findViewById(2131624636);
			holder.contentView = (TextView) contentView.findViewById(2131624191);
			holder.pictureGrid = (GridView) contentView.findViewById(2131624637);
			holder.viewsCountView = (TextView) contentView.findViewById(2131624639);
			holder.praiseView = (TextView) contentView.findViewById(2131624640);
			holder.repliesView = (TextView) contentView.findViewById(2131624642);
			holder.shareView = (TextView) contentView.findViewById(2131624644);
			
			holder.actionButton = (Button) contentView.findViewById(2131624635);
			holder.topLayout = (LinearLayout) contentView.findViewById(2131624638);
			holder.userLayout = (LinearLayout) contentView.findViewById(2131624641);
			holder.replyLayout = (LinearLayout) contentView.findViewById(2131624643);
			holder.shareLayout = (LinearLayout) contentView.findViewById(2131624646);
			holder.moreRepliesView = (TextView) contentView.findViewById(2131624648);
			holder.replyList = (ListView) contentView.findViewById(2131624647);
			
			contentView.setTag(holder);
		} else {
			holder = (TopicViewHolder) contentView.getTag();
		}

		// 置顶和普通帖显示区分
		if ("1".equals(topic.getIsTop())) {
			// Pinned topics hide the avatar, time, text and grid. They show the title, in bold, in
			// the nickname view, and the first picture, if any, in topImageView.
			holder.avatarView.setVisibility(View.GONE);
			holder.timeView.setVisibility(View.GONE);
			holder.pictureGrid.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.GONE);
			if (topic.getPiclist() != null && topic.getPiclist().size() > 0) {
				holder.topImageView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						topic.getPiclist().get(0), holder.topImageView,
						picOptions);
			}
			
			holder.nicknameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			holder.nicknameView.setText(topic.getTopicTitle());
		} else {
			// Normal topics show the author's avatar, nickname, time and emoticon text. The
			// picture grid gets its own adapter and click listener only when there are pictures.
			ImageLoader.getInstance().displayImage(topic.getHeadimage(),
					holder.avatarView, headOptions);
			
			holder.nicknameView.setText(topic.getNickname());
			holder.timeView.setText(topic.getPostTime());
			EmoticonHelper.setText(context, holder.contentView,
					topic.getPostText());
			if (topic.getPiclist() != null && topic.getPiclist().size() > 0) {
				holder.pictureGrid.setVisibility(View.VISIBLE);
				holder.pictureGrid.setAdapter(new ImageUrlAdapter(this, context,
						topic.getPiclist()));
				holder.pictureGrid
						.setOnItemClickListener(new TopicImageClickListener(this, topic));
			}
		}
		
		// Appending "" turns the int count into text; setText(int) would instead look the number
		// up as a string resource.
		holder.praiseView.setText(topic.getPraiseCount() + "");
		holder.repliesView.setText(topic.getTopicReplies());
		holder.viewsCountView.setText(topic.getTopicViews());
		holder.avatarView.setOnClickListener(new TopicUserClickListener(this, topic));
		
		// The praise view is handed to the listener so the praise chain can later update this
		// exact TextView.
		final TextView praiseView = holder.praiseView;
		holder.praiseView.setOnClickListener(new TopicPraiseClickListener(this, position, topic, praiseView));
		holder.shareView.setOnClickListener(new TopicShareClickListener(this, topic));
		holder.moreRepliesView.setOnClickListener(new TopicReplyClickListener(this, topic));
		
		// Only the first five replies are shown: a topic with 8 posts gets subList(0, 5), one with
		// 3 gets all 3. A null post list leaves the reply list untouched.
		if (topic.getPostList() != null) {
			if (topic.getPostList().size() > 5) {
				holder.replyList
				.setAdapter(new TopicReplyAdapter(this, context, topic.getPostList().subList(0, 5), topic.getTopicId()));
			} else {
				holder.replyList
				.setAdapter(new TopicReplyAdapter(this, context, topic.getPostList(), topic.getTopicId()));
			}
			holder.replyList.setOnItemClickListener(new TopicPostClickListener(this, topic));
		}
		
		// Stores the row so the next call for this position reuses it and only rebinds data.
		viewCache.put(position, contentView);
		
		return contentView;
	}
	
}
