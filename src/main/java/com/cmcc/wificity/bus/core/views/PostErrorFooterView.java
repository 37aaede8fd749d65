/*
 * Horizontal row for an AutoLoadPostListView, built in code, with a "连接失败" (connection failed)
 * label that stretches across the free width and a "重试" (retry) button beside it, both black. The
 * row keeps its list view in a field. getRetryButtonId reports the button's id so a click handler
 * can recognise it.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PostErrorFooterView extends LinearLayout
{

    public PostErrorFooterView(AutoLoadPostListView listView,Context paramContext)
    {
       this(listView,paramContext, null);
    }

    private PostErrorFooterView(AutoLoadPostListView listView,Context paramContext,
            AttributeSet paramAttributeSet)
    {
        super(paramContext, null);
        this.listView=listView;
        // Orientation 0 is horizontal; with weight 1 and wrap-content size (-2), the label fills
        // whatever width the button does not use.
        setOrientation(0);
        TextView localTextView = new TextView(paramContext);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.weight = 1.0F;
        localTextView.setLayoutParams(localLayoutParams);
        localTextView.setText("连接失败");
        localTextView.setTextColor(getResources().getColor(
                android.R.color.black));
        addView(localTextView);
        this.retryButton = new Button(paramContext);
        // getRetryButtonId returns this fixed id.
        this.retryButton.setId(272);
        this.retryButton.setText("重试");
        this.retryButton.setTextColor(getResources().getColor(
                android.R.color.black));
        addView(this.retryButton);
    }

    public final int getRetryButtonId()
    {
        return this.retryButton.getId();
    }

    private Button retryButton;
    final AutoLoadPostListView listView;

}
