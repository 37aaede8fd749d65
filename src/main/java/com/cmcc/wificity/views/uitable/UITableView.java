/*
 * Vertical table widget: callers add TextItem or ViewItem models, then call renderItems to inflate
 * one row per item into the container from ui_table_view_layout. The row layout depends on
 * position (top, middle, bottom or single), and bindItem fills each row from its model. The index
 * field carries the current position from renderItems into bindItem, which stores it as the row
 * tag. TableClickListener later reads that tag and passes it to the listener set with
 * setClickListener.
 */
package com.cmcc.wificity.views.uitable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.views.uitable.item.CellItem;
import com.cmcc.wificity.views.uitable.item.TextItem;
import com.cmcc.wificity.views.uitable.item.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class UITableView extends LinearLayout {
	private LayoutInflater inflater;
	
    private LinearLayout root;

	private LinearLayout listContainer;
	
	private List<CellItem> items;
	
	/**
	 * Position of the row being rendered; only meaningful while renderItems runs.
	 */
	private int index = 0;
	
	public UITableView(Context context) {
		super(context);
		init(context);
	}
	
	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Shared by both constructors; the inflated root is added before listContainer is looked up
	 * inside it.
	 */
	private void init(Context context) {
		items = new ArrayList<CellItem>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (LinearLayout) inflater.inflate(R.layout.ui_table_view_layout, null); 
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.addView(root, params);
		listContainer = (LinearLayout) root.findViewById(R.id.table_itemContainer);
	}
	
	/**
	 * 试图绑定数据
	 * 
	 * @param row
	 * @param item
	 */
	private void bindItem(View row, CellItem item) {
		if (item instanceof TextItem) {
			TextItem textItem = (TextItem) item;
			int position = this.index;

			// The -1 default means no icon; the icon is applied as the view's background, not as
			// its image source.
			if (textItem.iconRes >= 0) {
				ImageView itemImg = (ImageView) row.findViewById(R.id.item_img);
				itemImg.setBackgroundResource(textItem.iconRes);
			}

			if (textItem.subtitle != null) {
				TextView subTitle = (TextView) row.findViewById(R.id.subtitle_item);
				subTitle.setText(textItem.subtitle);
			} else {
				TextView subTitle = (TextView) row.findViewById(R.id.subtitle_item);
				subTitle.setVisibility(View.GONE);
			}

			TextView title = (TextView) row.findViewById(R.id.item_title);
			title.setText(textItem.title);
			
			// A textColor of -1, the unset value, keeps the layout's colour.
			if (textItem.textColor != -1) {
				title.setTextColor(textItem.textColor);
			}
			
			// The tag holds the position read from index, so renderItems must set index before
			// calling bindItem.
			row.setTag(position);
			
			// Disabled rows get no click listener and hide their arrow.
			if (textItem.enabled) {
				row.setOnClickListener(new TableClickListener(this));
			} else {
				ImageView arrow = (ImageView) row.findViewById(R.id.arrow_item);
				arrow.setVisibility(View.GONE);
			}
			
		} else if (item instanceof ViewItem) {
			// ViewItem rows get no tag and no click listener, so the row listener never hears
			// about them.
			ViewItem viewItem = (ViewItem) item;
			int position = this.index;
			// A null view leaves the container as inflated; otherwise its existing children are
			// replaced by the supplied view.
			if (viewItem.view != null) {
				LinearLayout container = (LinearLayout) row.findViewById(R.id.item_container_layout);
				container.removeAllViews();
				LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				container.addView(viewItem.view, params);
			}
		}
	}
	
	/**
	 * Rows are appended, and rows from an earlier call stay in place. Example: three items get
	 * top, middle and bottom layouts with tags 0, 1 and 2. Two items get top and bottom. One item
	 * gets the single layout with tag 0, and no items add nothing.
	 */
	public final void renderItems() {
		index = 0; // reset the index
        if (items.size() > 1) {
            for (CellItem item : items) {
                View row;
                if (index == 0) {
                    // 第一个
                    row = inflater.inflate(R.layout.ui_table_cell_top, null);
                } else if (index == items.size() -1) {
                    // 最后一个
                    row = inflater.inflate(R.layout.ui_table_cell_bottom, null);
                } else {
                    // 中间的
                    row = inflater.inflate(R.layout.ui_table_cell_middle, null);
                }
                int position = this.index;
                this.bindItem(row, item);
                // Clickable follows isEnabled and is set after bindItem has run.
                row.setClickable(item.isEnabled());
                listContainer.addView(row);
                // Incremented after binding so the next row's tag is one higher.
                index++;
            }
        } else if (items.size() == 1) {
            //cell只有一个；
            View row;
            row = inflater.inflate(R.layout.ui_table_cell_single, null);
            CellItem item = items.get(0);
            int position = this.index;
            this.bindItem(row, item);
            row.setClickable(item.isEnabled());
            listContainer.addView(row);
        }
    }

	public final void addItem(TextItem item) {
		items.add(item);
	}
	
	public final void addItem(ViewItem item) {
		items.add(item);
	}
	
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Package-visible so TableClickListener can read it; null means row clicks are ignored.
	 */
	OnRowClickListener listener;
	
	public void setClickListener(OnRowClickListener listener) {
		this.listener = listener;
	}
}
