/*
 * Keeps the text of UserInfoModifyEditNew's edit box within activity.maxLength. onTextChanged
 * records the current text. afterTextChanged shows the remaining character count in countView, and
 * when the recorded text is over the limit it removes the character before the cursor and restores
 * the cursor position.
 */
package com.cmcc.wificity.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitWatcher implements TextWatcher {

    final UserInfoModifyEditNew activity;

    private CharSequence lastText;

    private int selectionEnd;

    private int selectionStart;

    LengthLimitWatcher(UserInfoModifyEditNew activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The remaining count goes negative while the text is over the limit; for example,
        // maxLength 30 with 32 characters shows -2.
        int i = activity.maxLength - s.length();
        activity.countView.setText((new StringBuilder()).append(i).toString());
        selectionStart = activity.editText.getSelectionStart();
        selectionEnd = activity.editText.getSelectionEnd();
        try {
            // lastText was set by onTextChanged, which runs before afterTextChanged for the same
            // edit.
            if (lastText.length() > activity.maxLength) {
                // Only one character is removed per pass: with the cursor at 31, the range 30..31
                // is deleted. Any exception raised here or below is printed, and the text is left
                // as it stands.
                s.delete(selectionStart - 1, selectionEnd);
                // The cursor start is saved before setText, which replaces the content and moves
                // the cursor, so the position can be put back afterwards.
                int j = selectionStart;
                activity.editText.setText(s);
                activity.editText.setSelection(j);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
