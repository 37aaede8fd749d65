/*
 * Item-click handler for the discussion emoji grid. The clicked position becomes a bracketed face
 * name, which is converted to a span, inserted into the comment input and followed by closing the
 * dialog.
 */
package com.cmcc.wificity.zactivityarea;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.face.emoji.data.FaceData;
import com.face.emoji.util.FaceConverter;

final class EmojiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AADiscussActivity activity;
    private final Dialog dialog;

    EmojiItemClickListener(AADiscussActivity aadiscussactivity, Dialog dialog) {
        activity = aadiscussactivity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes FaceData.faceNames, so the grid's items must be in the same order as
        // that list.
        SpannableString spannablestring = FaceConverter.toSpannable(activity.context, "[" + FaceData.faceNames.get(i) + "]");
        // The emoji is inserted at the selection start and nothing is replaced, so any selected
        // text stays after it.
        int j = activity.commentInput.getSelectionStart();
        activity.commentInput.getText().insert(j, spannablestring);
        dialog.dismiss();
    }
}
