/*
 * List adapter that shows one row per UserTokenBean: an image, a name, a creation time and an
 * intro button. Rows are recycled through a TokenViewHolder kept in each view's tag. Each bind
 * attaches a TokenClickListener to the intro button, and that listener uses this adapter's context
 * to open a detail dialog.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.wificity.activity.userinfo.bean.UserTokenBean;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cmcc.wificity.utils.AppConfig;

import java.util.List;

public final class TokenAdapter extends ArrayAdapter<UserTokenBean>
{

    Context context;
    private List<UserTokenBean> tokens;

    public TokenAdapter(Context context, List<UserTokenBean> list)
    {
        // A layout id of 0 is passed because getView inflates its own row layout and never relies
        // on the superclass to do it.
        super(context, 0, list);
        this.context = context;
        tokens = list;
    }

    @Override
    public final View getView( int i, View view, ViewGroup viewgroup)
    {
        UserTokenBean token = getItem( i);
        TokenViewHolder tokenviewholder;
        // A new row is inflated and its child views are looked up only once; a recycled row reuses
        // the holder stored in its tag, so findViewById is skipped on scroll.
        if( view == null)
        {
            view = LayoutInflater.from( context).inflate( 2130968778, null);
            tokenviewholder = new TokenViewHolder();
            tokenviewholder.tokenImage = (WebImageView)view.findViewById( 2131624868);
            tokenviewholder.tokenName = (TextView)view.findViewById( 2131624869);
            tokenviewholder.gainTime = (TextView)view.findViewById( 2131624870);
            tokenviewholder.introButton = (Button)view.findViewById( 2131624871);
            view.setTag(tokenviewholder);
        } else
        {
            tokenviewholder = (TokenViewHolder)view.getTag();
        }
        // The image URL is the configured base URL followed by the token's image path.
        tokenviewholder.tokenImage.setURLAsync(AppConfig.imageBaseUrl + token.getTokenImg());
        tokenviewholder.tokenName.setText(token.getToken());
        // The creation time is shown after a fixed label prefix.
        tokenviewholder.gainTime.setText((new StringBuilder("\u83B7\u5F97\u65F6\u95F4\uFF1A")).append(token.getCreatTime()).toString());
        tokenviewholder.introButton.setText((new StringBuilder(String.valueOf(token.getToken()))).append("\u7B80\u4ECB").toString());
        // A fresh listener is set on every bind; if it were not, a recycled row would keep opening
        // the previous token's details.
        tokenviewholder.introButton.setOnClickListener( new TokenClickListener( this, token));
        return view;
    }

}
