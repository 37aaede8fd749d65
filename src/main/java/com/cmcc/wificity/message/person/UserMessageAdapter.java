/*
 * Draws the user message rows and builds the request for each further page of the same query,
 * using the user id and read filter it was constructed with. The overrides buildUrl,
 * buildHttpEntity and loadMoreItem give the base class the URL, the form body for an item offset
 * and the parsed items of a reply. mode, set by the owning view, decides whether rows show a
 * selection checkbox state. getFilter makes a filtered copy of the messages on first use, and that
 * copy keeps growing as pages arrive.
 */
package com.cmcc.wificity.message.person;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.plus.core.views.AbstractAutoLoadPostAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户消息适配器
 */
public final class UserMessageAdapter extends AbstractAutoLoadPostAdapter<UserMessage>
implements Filterable
{
	/**
	 * Keyed by position: getView reuses a row only for the same position and ignores convertView.
	 */
	private WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
	private Filter filter;
	private LayoutInflater inflater;
	private String url ;
	List<UserMessage> messages;
	/**
	 * Stays null until getFilter first runs.
	 */
	List<UserMessage> filteredMessages;
	private int mode;
	private String userId;
	private String readFilter;
	public UserMessageAdapter(Context context, List<UserMessage> data,String url,int mode,String userId,String readFilter)
	{
		super(context, data);
		inflater = LayoutInflater.from(context);
		messages = data;
		this.url = url;
		this.mode = mode;
		this.userId = userId;
		this.readFilter = readFilter;
	}
	
	public final void setMode(int cat){
		this.mode = cat;
	}
	
	@Override
	public final HttpEntity buildHttpEntity(int offset){
		// Turns an item offset into a 1-based page number. For example, offset 40 with
		// APP_COUNT_PER_PAGE 20 gives 40 / 20 + 1 = 3; an offset inside a page rounds down to that
		// page.
		int offset2 = offset / APP_COUNT_PER_PAGE + 1;
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_id", userId));
		// news_type "1" and pageCount "20" match the first-page request sent by
		// MesActivityUserMessageView.
		nameValuePairs.add(new BasicNameValuePair("news_type","1"));
		// readFilter was captured in the constructor, so later pages match the first one even if
		// the static readStatus changes.
		nameValuePairs.add(new BasicNameValuePair("news_is_read",readFilter));
		nameValuePairs.add(new BasicNameValuePair("pageNum",String.valueOf(offset2)));
		nameValuePairs.add(new BasicNameValuePair("pageCount","20"));
		UrlEncodedFormEntity formEntity = null;
		try
		{
			formEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return formEntity;
	}

	@Override
	public final String buildUrl(){
		return url;
	}
	
	@Override
	public final Filter getFilter() {
	    // The filtered copy is taken once, on the first call. Pages loaded later are added to it
	    // in loadMoreItem.
	    if (filter == null) {
	    	filteredMessages = new ArrayList<UserMessage>();
	    	filteredMessages.addAll(messages);
	        filter = new UserMessageFilter(this);
	    }
	    return filter;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		UserMessage message = getItem(position);
		// A cached row is reused for its position even after the list changes; a new row is
		// inflated only when none is cached.
		View view = viewCache.get(position);
		if (view == null)
		{
			view = inflater.inflate(R.layout.mes_list_item, null);
		}
		ImageView imageView_click= (ImageView) view
				.findViewById(R.id.mes_list_item_image);
		TextView title = (TextView) view.findViewById(R.id.mes_list_item_title);
		TextView time = (TextView) view.findViewById(R.id.mes_list_item_time);
		ImageView arrow = (ImageView) view.findViewById(R.id.mes_list_item_arrow);
		// "0" gets the blue arrow and highlight colour, and anything else is drawn as read. A null
		// value throws here.
		if (message.getNews_is_read().equals("0"))
		{
			arrow.setImageResource(R.drawable.app_mes_item_arraw_blue);
			title.setTextColor(getContext().getResources().getColor(R.color.app_mes_item_title_background));
		} else
		{
			arrow.setImageResource(R.drawable.app_mes_item_arraw_gray);
			title.setTextColor(Color.BLACK);
		}
		// Both null and the text "null" are skipped, and then the row keeps whatever time text it
		// had before.
		if((null != message.getNews_sendtime())&&!message.getNews_sendtime().equals("null")){
			time.setText(message.getNews_sendtime());
		}
		if((null != message.getNews_title())&&!message.getNews_title().equals("null")){
			title.setText(message.getNews_title());
		}
		// Outside NAME_BIANJI_ON every row shows the plain checkbox image. In edit mode imgSta 0
		// or 1 picks normal or selected, and any other value leaves the image unchanged.
		if (mode == MessageActivity.NAME_BIANJI_ON) {
			if (message.getImgSta() == 0) {
				imageView_click.setImageResource(R.drawable.checkbox_select_normal);
			} else if (message.getImgSta() == 1) {
				imageView_click.setImageResource(R.drawable.checkbox_select_selected);
			}
		} else {
			imageView_click.setImageResource(R.drawable.checkbox_select);
		}
		viewCache.put(position, view);
		return view;
	}

	
	@Override
	public final List<UserMessage> loadMoreItem(String json) {
		List<UserMessage> newUserMessages = UserMessageLoadManager.parseUserMessages(json);
		// A null parse result becomes an empty list, so neither the filtered copy nor the caller
		// gets null.
		if(newUserMessages == null) {
			newUserMessages = new ArrayList<UserMessage>();
		}
		// Pages loaded after the filter was made join its copy too.
		if (filteredMessages != null) {
			filteredMessages.addAll(newUserMessages);
		}
		return newUserMessages;
	}
	
}
