/*
 * Compound view that inflates the single-cell table layout and fills its title and icon from the
 * UIButton styleable attributes. It hides the subtitle line because subtitle is null. Clicks on
 * the inflated layout go through UIButtonClickListener to the package-visible listener field,
 * which receives the UIButton itself.
 */
package com.cmcc.wificity.views.uitable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;

public class UIButton extends LinearLayout {
    private LinearLayout root;
    
    private CharSequence title;
    
    private CharSequence subtitle;
    
    private int iconRes;
    
    private LayoutInflater inflater;
    
    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = (LinearLayout) inflater.inflate(R.layout.ui_table_cell_single, null);
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton, 0, 0);
        title = a.getString(0);
        // A missing icon attribute yields -1, which the iconRes >= 0 check below treats as no
        // icon, so the layout's own image stays.
        iconRes = a.getResourceId(1, -1);
        // Recycled once both values are read; the TypedArray must not be used after this.
        a.recycle();
        
        if (title != null) {
            TextView titleView = (TextView) root.findViewById(R.id.item_title);
            titleView.setText(title.toString());
        } else {
            TextView titleView = (TextView) root.findViewById(R.id.item_title);
            titleView.setText("subtitle");
        }
        
        if (subtitle != null) {
            TextView subTitleView = (TextView) root.findViewById(R.id.subtitle_item);
            subTitleView.setText(subtitle.toString());
        } else {
            TextView subTitleView = (TextView) root.findViewById(R.id.subtitle_item);
            subTitleView.setVisibility(View.GONE);
        }
        
        if (iconRes >= 0) {
            ImageView icon = (ImageView) root.findViewById(R.id.item_img);
            icon.setImageResource(iconRes);
        }
        
        // The click listener goes on the inflated root rather than on this view, and it reads the
        // listener field at click time, so assigning listener later still works.
        root.setOnClickListener(new UIButtonClickListener(this));
        
        addView(root, params);
    }
    
    /**
     * While null, clicks on the button are ignored.
     */
    OnViewClickListener listener;
}
