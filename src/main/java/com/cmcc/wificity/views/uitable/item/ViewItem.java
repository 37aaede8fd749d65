/*
 * Row model wrapping a caller-supplied View that UITableView places into the row's container;
 * enabled defaults to true.
 */
package com.cmcc.wificity.views.uitable.item;

import android.view.View;

public final class ViewItem implements CellItem {
    /**
     * 默认构造器
     * 
     * @param view
     */
    public ViewItem(View view) {
        this.view = view;
    }

    /**
     * 要显示的View
     */
    public View view;
    
    /**
     * 是否可以点击
     */
    public boolean enabled = true;

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

}
