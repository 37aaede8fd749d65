/*
 * Binds comment rows and fetches further comment pages for the auto-loading list. Each page
 * request is the filled-in filter string posted to RequestFactory.SERVER_URL, and replies are
 * parsed with CommentListRequest.parse. A tap on a row's reply button reports that row's comment
 * id and author to the ReplyListener given to setReplyCallback.
 */
package com.cmcc.wificity.zactivityarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.views.AbstractAutoLoadPostAdapter;
import com.cmcc.wificity.zactivityarea.RequestFactory;
import com.cmcc.wificity.zactivityarea.bean.CMTBean;
import com.cmcc.wificity.zactivityarea.request.CommentListRequest;
import com.face.emoji.util.FaceConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

/** Rows of an activity's comments, faces shown as images, each with a reply button; pages of 20. */
public class DiscussListAdapter extends AbstractAutoLoadPostAdapter<CMTBean> {
	private final String params;
	/**
	 * Optional, and read only at click time, so it can be set after rows are already shown.
	 */
	private ReplyListener replyListener;

	public DiscussListAdapter(Context context, List<CMTBean> list, String params) {
		super(context, new ArrayList<CMTBean>(list));
		this.params = params;
	}

	public void setReplyCallback(ReplyListener listener) {
		replyListener = listener;
	}

	@Override
	public HttpEntity buildHttpEntity(int offset) {
		// The page number is offset / APP_COUNT_PER_PAGE + 1, so the first page is 1. It replaces
		// every "***" in params.
		return RequestFactory.buildRequestEntity("ams_cmt_list_req", params.replace("***", String.valueOf(offset / APP_COUNT_PER_PAGE + 1)));
	}

	@Override
	public String buildUrl() {
		return RequestFactory.SERVER_URL;
	}

	@Override
	public List<CMTBean> loadMoreItem(String json) {
		return CommentListRequest.parse(json);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.aa_discuss_item, parent, false);
		final CMTBean bean = getItem(position);
		((TextView) view.findViewById(R.id.aa_cmt_name)).setText(bean.getUserName());
		((TextView) view.findViewById(R.id.aa_cmt_time)).setText(bean.getCmtTime());
		((TextView) view.findViewById(R.id.aa_cmt_content)).setText(FaceConverter.toSpannable(getContext(), bean.getCmtContent()));
		// The click listener is replaced on every bind, so a recycled row replies to the comment
		// it now shows, not the one it showed before.
		view.findViewById(R.id.aa_cmt_reply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (replyListener != null)
					replyListener.setReplyTarget(bean.getCmtId(), bean.getUserName());
			}
		});
		return view;
	}
}
