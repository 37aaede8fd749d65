/*
 * Table row model; each row reports whether it accepts clicks.
 */
package com.cmcc.wificity.views.uitable.item;

public interface CellItem {
    boolean isEnabled();
}
