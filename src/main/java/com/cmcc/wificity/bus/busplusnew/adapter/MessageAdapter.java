/*
 * Builds the rows of a private-message conversation from a list of CygcMsg items. getView takes or
 * inflates a row, then shows the left or right bubble depending on whether the sender is the
 * current user. It loads the avatar with Universal Image Loader and renders the text with
 * emoticons. Rows are cached per position, and AvatarClickListener reads the shared context field
 * to open the other user's profile.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsg;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.EmoticonHelper;
import com.cmcc.wificity.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import java.util.WeakHashMap;

public final class MessageAdapter extends ArrayAdapter<CygcMsg> {

    private LayoutInflater inflater;
    private List<CygcMsg> messages;
    private DisplayImageOptions imageOptions;
    /**
     * Package-visible so AvatarClickListener can start activities from it.
     */
    Context context;
    /**
     * Row views keyed by list position rather than by the recycled convertView.
     */
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

    public MessageAdapter(Context context, List<CygcMsg> messages) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, messages);
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One shared option set: the default video picture stands in for empty, failed or
        // still-loading avatars, bitmaps use RGB_565 to halve memory per pixel, and results are
        // cached in memory and on disc.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.cygc_default_video_pic)
                .showImageOnFail(R.drawable.cygc_default_video_pic).bitmapConfig(Bitmap.Config.RGB_565)
                .showStubImage(R.drawable.cygc_default_video_pic).cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CygcMsg message = getItem(position);

        // The cached row for this position is used in place of convertView, so each position keeps
        // its own view object.
        View v = viewCache.get(position);
        MessageViewHolder holder;
        if (null == v) {
            v = inflater.inflate(R.layout.smartbus_cygc_message_item, null);
            holder = new MessageViewHolder();
            holder.dateText = (TextView) v.findViewById(R.id.smartbus_cygc_date);
            holder.leftBubble = (LinearLayout) v.findViewById(R.id.smartbus_cygc_chat_left_bubble);
            holder.rightBubble = (LinearLayout) v.findViewById(R.id.smartbus_cygc_chat_right_bubble);
            holder.leftAvatar = (RoundImageView) v.findViewById(R.id.smartbus_cygc_avatar_from);
            holder.rightAvatar = (RoundImageView) v.findViewById(R.id.smartbus_cygc_avatar_to);
            holder.leftText = (TextView) v.findViewById(R.id.smartbus_cygc_text_from);
            holder.rightText = (TextView) v.findViewById(R.id.smartbus_cygc_text_to);

            v.setTag(holder);
        } else {
            holder = (MessageViewHolder) v.getTag();
        }

        // fill with data
        holder.dateText.setText(message.getPrivmsgsDate());

        // incoming or out going
        if (message.getPrivmsgsFromUserid().equals(BusPlusHelper.getUserId())) {
            // own message: left bubble
            holder.leftBubble.setVisibility(View.VISIBLE);
            // Rows are reused, so each branch sets the visibility of both bubbles instead of
            // relying on the previous state.
            holder.rightBubble.setVisibility(View.GONE);
            // avatar
            ImageLoader.getInstance().displayImage(message.getHeadimage(), holder.leftAvatar, imageOptions);
            // show text
            EmoticonHelper.setText(context, holder.leftText, message.getPrivmsgsText());
        } else {
            // other user's message: right bubble
            holder.rightBubble.setVisibility(View.VISIBLE);
            holder.leftBubble.setVisibility(View.GONE);
            // avatar, opens the sender's profile
            ImageLoader.getInstance().displayImage(message.getHeadimage(), holder.rightAvatar, imageOptions);
            // A new listener on each bind points the tap at this row's current message.
            holder.rightAvatar.setOnClickListener(new AvatarClickListener(this, message));
            // show text
            EmoticonHelper.setText(context, holder.rightText, message.getPrivmsgsText());
        }

        // Storing the row after binding makes the next getView for this position reuse it.
        viewCache.put(position, v);
        return v;
    }
}
