/*
 * Edits one short text value of at most maxLength (25) characters. The "TYPE" extra picks the
 * title: "0" signature, "1" nickname, any other value keeps the layout's title. The "sign" extra
 * preloads the field. A remaining-character counter starts at 25 minus the preloaded length.
 * Saving and length limiting are done by EditSaveClickListener and LengthLimitWatcher, which
 * receive this activity.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.R;

public class UserInfoModifyEditNew extends Activity
{
    private TextView titleView;
    String type;
    private String initialText;
    EditText editText;
    String pendingValue;
    private ImageButton backButton;
    TextView countView;
    /**
     * Shared limit for the preload check and the remaining-character count.
     */
    int maxLength = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify_edit_new);
        type = getIntent().getStringExtra("TYPE");
        initialText = getIntent().getStringExtra("sign");
        String remainCount=25+"";
        titleView = (TextView) findViewById(R.id.title_edit_new);
        if (type.equals("0"))
        {
            titleView.setText(getString(R.string.common_signature));
        } else if (type.equals("1"))
        {
            titleView.setText(getString(R.string.common_user_nick_name));
        }
        editText = (EditText) findViewById(R.id.edit_info);
        // Text is preloaded only when it has 1 to 25 characters; a 30-character signature leaves
        // the field empty and the counter at 25.
        if (initialText != null && !"".equals(initialText) && initialText.length()<=maxLength) {
            editText.setText(initialText);
            // Puts the cursor at the end of the preloaded text; a 10-character text leaves 15 on
            // the counter.
            editText.setSelection(initialText.length());
            remainCount=(maxLength - initialText.length()) + "";
        }
        countView = (TextView) findViewById(R.id.remain_chars);
        countView.setText(remainCount);
        backButton = (ImageButton) findViewById(R.id.right_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.selector_top_save);
        backButton.setOnClickListener(new EditSaveClickListener(this));
        editText.addTextChangedListener(new LengthLimitWatcher(this));
    }
}
