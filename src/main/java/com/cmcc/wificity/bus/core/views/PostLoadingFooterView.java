/*
 * Vertical block for an AutoLoadPostListView with a small progress bar centred above a black
 * "正在加载..." (loading) label. The constructor builds it entirely in code and stores the list view
 * in a field.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylalix.wicity.core.TYUiHelper;

final class PostLoadingFooterView extends LinearLayout
{

    public PostLoadingFooterView(AutoLoadPostListView listView,Context paramContext)
    {
        this(listView,paramContext, null);
    }

    private PostLoadingFooterView(AutoLoadPostListView listView,Context paramContext,
            AttributeSet paramAttributeSet)
    {
        super(paramContext, null);
        this.listView=listView;
        // Orientation 1 is vertical and gravity 17 centres both children; -2 gives the progress
        // bar wrap-content size.
        setOrientation(1);
        setGravity(17);
        addView(new ProgressBar(paramContext, null,android.R.attr.progressBarStyleSmall),
                new LinearLayout.LayoutParams(-2, -2));
        TextView localTextView = new TextView(paramContext);
        TYUiHelper.styleText(localTextView, "14sp");
        localTextView.setGravity(17);
        localTextView.setText("正在加载...");
        localTextView.setTextColor(getResources().getColor(
                android.R.color.black));
        addView(localTextView);
    }

   final AutoLoadPostListView listView;

}
