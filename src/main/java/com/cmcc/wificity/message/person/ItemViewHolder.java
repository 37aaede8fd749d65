/*
 * Caches the text view of a recycled filter list row for StringAdapter.
 */
package com.cmcc.wificity.message.person;

import android.widget.TextView;

final class ItemViewHolder {
	TextView text;
}
