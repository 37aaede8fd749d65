/*
 * Reacts on every text change, so the clear button follows the field's length. It shows once one
 * character is typed and is hidden, but still takes up layout space, when the field is empty.
 * Focus is not checked here.
 */
package com.cmcc.wificity.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button while the phone field holds text. */
final class PhoneTextWatcher implements TextWatcher {
	final DynamicPhoneActivity activity;

	PhoneTextWatcher(DynamicPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearImageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
