/*
 * Opens a detail dialog for one token when its intro button is tapped. It inflates a content view,
 * sets the token remark as its title, and starts an async image load whose result
 * TokenImageLoadCallback writes into the same view. It then fills a DialogBuilder with that
 * content and a single positive button wired to DismissDialogListener. Finally it builds a
 * CustomDialog from the builder's fields and shows it.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import android.view.ViewGroup;

import com.cmcc.wificity.activity.userinfo.bean.UserTokenBean;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.views.CustomDialog;
import com.cmcc.wificity.views.DialogBuilder;
import com.cmcc.wificity.views.ImageTextWrapView;
import com.cmcc.wificity.views.NegativeClickListener;
import com.cmcc.wificity.views.PositiveClickListener;
import com.cylalix.wicity.core.manager.ImageManager;

final class TokenClickListener implements View.OnClickListener
{

    final TokenAdapter adapter;
    private final UserTokenBean token;

    TokenClickListener(TokenAdapter tokenadapter, UserTokenBean usertokenbean)
    {
        adapter = tokenadapter;
        token = usertokenbean;
    }

    @Override
    public final void onClick( View view2)
    {
        // The content view is created on each click, so every dialog gets its own view and its own
        // pending image load.
        View view = LayoutInflater.from( adapter.context).inflate( 2130968777, null);
        ImageTextWrapView imagetextwrapview = (ImageTextWrapView)view.findViewById( 2131624867);
        imagetextwrapview.setTitle( token.getTokenRemark());
        ImageManager imagemanager = ImageManager.getInstance();
        // The load returns at once; the picture appears later if the callback finds the bitmap in
        // the cache. The dialog may already be visible by then.
        imagemanager.loadBitmapFromCacheOrWebAsync(AppConfig.imageBaseUrl + token.getTokenImg(), new TokenImageLoadCallback( adapter, imagemanager, imagetextwrapview));

        // Only the content view and the positive button's text and listener are set here; every
        // other builder field is left as the DialogBuilder constructor sets it.
        DialogBuilder builder = new DialogBuilder( adapter.context);
        builder.contentView = view;
        DismissDialogListener dismissListener = new DismissDialogListener(adapter);
        builder.positiveText = "\u5173\u95ED";
        builder.positiveListener = dismissListener;
        CustomDialog customdialog = new CustomDialog( builder.context, 2131492888);
        customdialog.setContentView( 2130968657);
        // The title view is hidden rather than left empty when no title is given.
        if( builder.title != null)
            ((TextView)customdialog.findViewById( 2131623969)).setText(builder.title);
        else
            ((TextView)customdialog.findViewById( 2131623969)).setVisibility(View.GONE);
        // The button bar is hidden only when neither button has text; since a positive text is set
        // above, it shows here.
        if( builder.positiveText == null && builder.negativeText == null)
            ((TextView)customdialog.findViewById( 2131624372)).setVisibility(View.GONE);
        else
            ((TextView)customdialog.findViewById( 2131624372)).setVisibility(View.VISIBLE);
        if( builder.positiveText != null)
        {
            ((Button)customdialog.findViewById( 2131624373)).setText(builder.positiveText);
            // The click handler is attached only when a listener exists; with text but no
            // listener, the button would show but do nothing.
            if( builder.positiveListener != null)
                ((Button)customdialog.findViewById( 2131624373)).setOnClickListener( new PositiveClickListener( builder, customdialog));
        } else
        {
            customdialog.findViewById( 2131624373).setVisibility(View.GONE);
        }
        // The negative button is shown only when negativeText is set, and this method sets none of
        // its own.
        if( builder.negativeText != null)
        {
            ((Button)customdialog.findViewById( 2131624374)).setText(builder.negativeText);
            if( builder.negativeListener != null)
                ((Button)customdialog.findViewById( 2131624374)).setOnClickListener( new NegativeClickListener( builder, customdialog));
        } else
        {
            customdialog.findViewById( 2131624374).setVisibility(View.GONE);
        }
        // A message takes precedence: the content view is added only when message is null. Any old
        // children are cleared first, and the view is added with wrap-content size (-2 in both
        // directions).
        if( builder.message != null)
            ((TextView)customdialog.findViewById( 2131623960)).setText(builder.message);
        else
        if( builder.contentView != null)
        {
            ((LinearLayout)customdialog.findViewById( 2131624191)).removeAllViews();
            ((LinearLayout)customdialog.findViewById( 2131624191)).addView(builder.contentView, new ViewGroup.LayoutParams(-2, -2));
        }
        customdialog.show();
    }

}
