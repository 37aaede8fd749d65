/*
 * Binds activity rows and fetches further pages for the auto-loading list. Each page request is
 * the stored filter string with its page placeholder filled in, posted to
 * RequestFactory.PROXY_URL. The reply is parsed by ActivityListTask.parse, the same parser the
 * first page uses.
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
import com.cmcc.wificity.zactivityarea.bean.ActivityBean;
import com.cmcc.wificity.zactivityarea.task.ActivityListTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

/** Rows of the activity list; loads the next page of 10 with the list's own filter parameters. */
public class ActivityListAdapter extends AbstractAutoLoadPostAdapter<ActivityBean> {
	private final String params;

	public ActivityListAdapter(Context context, List<ActivityBean> list, String params) {
		// Works on its own copy of the starting rows, so adding pages does not change the caller's
		// list.
		super(context, new ArrayList<ActivityBean>(list));
		this.params = params;
		setAppCountPerPage(10);
	}

	@Override
	public HttpEntity buildHttpEntity(int offset) {
		// Turns the row offset into a 1-based page number for pages of 10: offset 0 gives page 1
		// and offset 20 gives page 3. Every "***" in params becomes that number.
		return RequestFactory.buildEntity("ams_act_list_req", params.replace("***", String.valueOf(offset / 10 + 1)));
	}

	@Override
	public String buildUrl() {
		return RequestFactory.PROXY_URL;
	}

	@Override
	public List<ActivityBean> loadMoreItem(String json) {
		return ActivityListTask.parse(json);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.aa_main_list_item, parent, false);
		ActivityBean bean = getItem(position);
		// Only a status of exactly "1", "2" or "3" picks a label from aa_state_arr, using the
		// status as the index, so the array needs at least four entries. Any other status,
		// including empty, leaves the state blank.
		String[] states = getContext().getResources().getStringArray(R.array.aa_state_arr);
		String status = bean.getActStatus();
		((TextView) view.findViewById(R.id.aa_item_name)).setText(bean.getActName());
		((TextView) view.findViewById(R.id.aa_item_state)).setText(status.matches("[1-3]") ? states[Integer.parseInt(status)] : "");
		((TextView) view.findViewById(R.id.aa_item_time)).setText(bean.getActTime());
		((TextView) view.findViewById(R.id.aa_item_cmt)).setText("评论 " + bean.getCmtNum());
		return view;
	}
}
