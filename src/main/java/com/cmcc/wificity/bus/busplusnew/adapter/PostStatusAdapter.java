/*
 * Shows notifications about the user's forum posts as a paged list. The constructor takes the
 * first page and decides whether more can be loaded. Later pages are requested with a form body
 * that buildEntity builds from currentPage and url, and parseList turns each response into items.
 * getView turns each status's operation id into coloured HTML text and marks read and unread items
 * with different icons.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatusPageBean;
import com.cmcc.wificity.bus.busplusnew.data.PostStatusParser;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.core.views.PagedListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.apache.http.HttpEntity;

public final class PostStatusAdapter extends PagedListAdapter<CygcPostStatus> {

    private LayoutInflater inflater;
    private CygcPostStatusPageBean page;
    private Context context;
    private String title;
    private String url;
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

    public PostStatusAdapter(Context context, CygcPostStatusPageBean page, String title, String url) {
        super(context, page.getStatuslist());
        this.context = context;
        this.page = page;
        this.title = title;
        this.url = url;
        inflater = LayoutInflater.from(context);

        // more data may follow only if the first page is full
        if (null != page) {
            // hasMore is true only when the first page holds exactly BusPlusHelper.pageSize items.
            // With a page size of 10, for example, 10 items mean another page may exist, while 7
            // mean the list has ended.
            if (null != page.getStatuslist() && page.getStatuslist().size() == BusPlusHelper.pageSize) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        }
    }

    @Override
    public final String getUrl() {
        return title;
    }

    @Override
    public final List<CygcPostStatus> parseList(String json) {
        CygcPostStatusPageBean pageBean = PostStatusParser.parse(json);
        // A response the parser cannot read yields an empty list instead of null.
        return (null != pageBean) ? pageBean.getStatuslist() : new ArrayList<CygcPostStatus>();
    }

    /**
     * Converts currentPage into a 1-based page number by integer division by pageSize. With
     * pageSize 10, 0 gives page 1, and both 20 and 25 give page 3.
     */
    @Override
    public final HttpEntity buildEntity(int currentPage) {
        // calculate current page
        int page = currentPage / pageSize + 1;
        // build the request body for that page
        return RequestBodies.userPageForm(url, page);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CygcPostStatus postStatus = getItem(position);

        PostStatusViewHolder holder;
        if (null == convertView) {
            holder = new PostStatusViewHolder();
            convertView = inflater.inflate(R.layout.smartbus_cygc_postast_list_item, null);
            holder.operateText = (TextView) convertView.findViewById(R.id.cygc_text);
            holder.forumName = (TextView) convertView.findViewById(R.id.textView_title);
            holder.time = (TextView) convertView.findViewById(R.id.smartbus_cygc_order_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView_icon);
            convertView.setTag(holder);
        } else {
            holder = (PostStatusViewHolder) convertView.getTag();
        }

        // fill with data
        if ("0".equals(postStatus.getIsread())) {
            // An Isread of "0" gets the record icon; any other value, null included, gets the
            // check icon.
            holder.icon.setImageResource(R.drawable.cygc_share_check_record);
        } else {
            holder.icon.setImageResource(R.drawable.cygc_share_check);
        }

        String operateText = "";
        String operateId = postStatus.getOperateId();
        // Operation 5 means replies to the user's follow-up post. Integer.parseInt throws
        // NumberFormatException if num is null or not numeric. A count above 1, such as num 3,
        // switches to the "nickname and 3 others replied" wording.
        if ("5".equals(operateId)) {
            int num = Integer.parseInt(postStatus.getNum());
            if (num > 1) {
                operateText = "<font color='#6699CC'>" + postStatus.getNickname() + "</font>等<font color='#F39800'>" + num
                        + "</font>人回复了你对   <font color='#339933'>" + postStatus.getTopicTitle() + "</font> 的跟帖";
            } else {
                operateText = "<font color='#6699CC'>" + postStatus.getNickname() + "</font>回复了你对   <font color='#339933'>"
                        + postStatus.getTopicTitle() + "</font> 的跟帖";
            }
        } else if ("4".equals(operateId)) {
            // Operation 4 reports the comment count on the user's post and inserts num as text
            // without parsing it.
            operateText = "你发布的帖子" + "<font color='#339933'>" + postStatus.getTopicTitle() + "</font>" + "有了" + "<font color='#F39800'>"
                    + postStatus.getNum() + "</font>" + "条评论";
        } else if ("6".equals(operateId)) {
            // Operations 6, 7 and 8 say the post was made featured, pinned or highlighted.
            operateText = "你发布的帖子" + "<font color='#339933'>" + postStatus.getTopicTitle() + "</font>" + "被设置为精华帖";
        } else if ("7".equals(operateId)) {
            operateText = "你发布的帖子" + "<font color='#339933'>" + postStatus.getTopicTitle() + "</font>" + "被置顶了";
        } else if ("8".equals(operateId)) {
            operateText = "你发布的帖子" + "<font color='#339933'>" + postStatus.getTopicTitle() + "</font>" + "被设置为高亮";
        }

        // Any other operation id leaves operateText empty, so the row shows no description. The
        // font tags colour the nickname, the count and the title.
        holder.operateText.setText(Html.fromHtml(operateText));
        holder.forumName.setText(postStatus.getForumName());
        holder.time.setText(postStatus.getOperateTime());

        return convertView;
    }
}
