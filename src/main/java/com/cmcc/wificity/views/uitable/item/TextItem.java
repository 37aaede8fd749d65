/*
 * Text row model holding a title, an optional subtitle, an icon and a title colour; iconRes and
 * textColor use -1 for unset.
 */
package com.cmcc.wificity.views.uitable.item;

public final class TextItem implements CellItem {
    /**
     * 默认构造器
     * 
     * @param title
     */
    public TextItem(String title, String subtitle, boolean prompt) {
        this.title = title;
        this.subtitle = subtitle;
        // The constructor leaves enabled false, overriding the field's true default, so set
        // enabled afterwards for a clickable row.
        this.enabled = false;
    }

    /**
     * 标题
     */
    public String title;

    /**
     * 子标题
     */
    public String subtitle;

    /**
     * 图标资源ID
     */
    public int iconRes = -1;

    /**
     * 标题的字体颜色
     */
    public int textColor = -1;

    /**
     * 是否可以点击
     */
    public boolean enabled = true;

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
