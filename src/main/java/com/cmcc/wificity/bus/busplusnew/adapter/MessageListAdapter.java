package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.busplusnew.data.ListRequest;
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

/**
 * Adapter for the message list, inherits PagedListAdapter for paging behavior.
 */
public final class MessageListAdapter extends PagedListAdapter<CygcMsg> {

    private LayoutInflater inflater;
    private CygcMsgPageBean page;
    private Context context;
    private String title;
    private String url;
    private DisplayImageOptions imageOptions;
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

    /**
     * Paged list of conversations. page must not be null, since it is dereferenced before the null
     * check below.
     */
    public MessageListAdapter(Context context, CygcMsgPageBean page, String title, String url) {
        super(context, page.getMsglist());
        this.context = context;
        this.page = page;
        this.title = title;
        this.url = url;
        inflater = LayoutInflater.from(context);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.cygc_default_video_pic)
                .showImageOnFail(R.drawable.cygc_default_video_pic)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showStubImage(R.drawable.cygc_default_video_pic)
                .cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // more data may follow only if the first page is full
        if (null != page) {
            // With a pageSize of 10, a first page of 10 messages sets hasMore; a page of 7, or a
            // null list, clears it.
            if (null != page.getMsglist() && page.getMsglist().size() == BusPlusHelper.pageSize) {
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

    /**
     * A failed parse yields an empty list. A parsed page can still return a null list.
     */
    @Override
    public final List<CygcMsg> parseList(String json) {
        CygcMsgPageBean pageBean = ListRequest.parse(json);
        return (null != pageBean) ? pageBean.getMsglist() : new ArrayList<CygcMsg>();
    }

    /**
     * Integer division then plus one: with pageSize 10, a currentPage of 0 gives 1 and 25 gives 3.
     * The local page shadows the field.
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
        CygcMsg msg = getItem(position);

        // Views are cached per position, not recycled through convertView. See MessageAdapter for
        // how the weak cache behaves.
        View v = viewCache.get(position);
        MessageListViewHolder holder;
        if (null == v) {
            v = inflater.inflate(R.layout.smartbus_cygc_message_list_item, null);

            holder = new MessageListViewHolder();
            holder.avatar = (RoundImageView) v.findViewById(R.id.smartbus_cygc_ask_topic_home_portrait);
            holder.nickname = (TextView) v.findViewById(R.id.smartbus_cygc_comments_name);
            holder.date = (TextView) v.findViewById(R.id.smartbus_cygc_date);
            holder.text = (TextView) v.findViewById(R.id.smartbus_cygc_message_content);
            holder.unreadDot = (ImageView) v.findViewById(R.id.smartbus_cygc_message_list_unread);

            v.setTag(holder);
        } else {
            holder = (MessageListViewHolder) v.getTag();
        }

        // fill with data
        ImageLoader.getInstance().displayImage(msg.getHeadimage(), holder.avatar, imageOptions);
        holder.nickname.setText(msg.getNickname());
        EmoticonHelper.setText(context, holder.text, msg.getPrivmsgsText());
        holder.date.setText(msg.getPrivmsgsDate());

        // 0:read, others:not read
        if (msg.getNotRead() > 0) { // unread
            // notRead is a count. Only values above 0 show the dot, so negative values display as
            // read.
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else { // read
            holder.unreadDot.setVisibility(View.GONE);
        }

        // Each bind hides or shows the dot explicitly, so a cached view never keeps a stale state.
        viewCache.put(position, v);
        return v;
    }
}
