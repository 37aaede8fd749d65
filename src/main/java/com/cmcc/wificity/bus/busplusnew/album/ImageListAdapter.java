/*
 * Supplies the views that show a list of ImageBean items and recycles rows through an
 * ImageListViewHolder stored as each view's tag. Every call loads the bean's image from a local
 * file and sets the check and mask overlays from the bean's status flag. It also keeps a reference
 * to the owning ImageActivity.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

import java.util.List;

final class ImageListAdapter extends ArrayAdapter<ImageBean> {

    final ImageActivity activity;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageActivity act,Context context, List<ImageBean> images) {
        // The resource id of 0 is passed because getView inflates its own layout and never relies
        // on the superclass's default view.
        super(context, 0, images);
        this.activity = act;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        final ImageBean image =getItem(position);

        ImageListViewHolder holder;
        if (convertView == null) {
            holder = new ImageListViewHolder(this);
            // The layout is inflated with a null parent, so the root's layout params come from the
            // list when it attaches the row.
            convertView = inflater.inflate(R.layout.list_aicte_img_item,null);

            holder.photoView = (CygcWebImageView) convertView.findViewById(R.id.imag_list_img);
            holder.checkMark  = (ImageView) convertView.findViewById(R.id.imag_show);
            holder.maskMark = (ImageView) convertView.findViewById(R.id.image_mask);
            convertView.setTag(holder);

        }else{
            // A recycled row already has its child views looked up, so only the tag is read here.
            holder = (ImageListViewHolder) convertView.getTag();
        }
        holder.photoView.loadImage("file://"+image.getUrl(),false);
        // Both branches set both overlays because a recycled row may still show the previous
        // item's state. INVISIBLE keeps the overlays' layout space.
        if (image.isStatus()){
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.maskMark.setVisibility(View.VISIBLE);
        }else{
            holder.checkMark.setVisibility(View.INVISIBLE);
            holder.maskMark.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
