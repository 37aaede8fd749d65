package com.cmcc.wificity.activity.userinfo;

import android.view.View;

/** Shows the clear button only while the phone field has focus and text. */
final class PhoneFocusListener implements View.OnFocusChangeListener {
	final DynamicPhoneActivity activity;

	PhoneFocusListener(DynamicPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && activity.phoneEditText.getText().length() > 0;
		activity.clearImageView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
