/*
 * Shows a prize-draw dialog whose title, message and two buttons are chosen by the integer extra
 * "type": 0 asks the user to log in, 1 to bind a phone number, 3 reports a busy server, and 2
 * shows a draw result taken from the "result" extra. onCreate reads the extras and configures the
 * views. onClick then routes each button by the same type: it launches another screen by class
 * name for a result, sends a share request, opens the result's hit link, or finishes. For type 2
 * with a non-empty ltyId, onCreate also sends a gift-history request. The static helpers below act
 * on an activity instance that is passed in, not on this.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.GiftHistory;
import com.cmcc.wificity.bus.busplusnew.bean.GiftResult;
import com.cmcc.wificity.bus.busplusnew.bean.ShareDetail;
import com.cmcc.wificity.bus.busplusnew.data.GiftHistoryRequest;
import com.cmcc.wificity.bus.busplusnew.data.ShareRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.tytx.plugin.utils.IntentUtils;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;
import com.cylalix.wicity.core.DisplayUtils;

import java.util.List;

public class SmartBusGiftActivity extends BaseFragmentActivity implements View.OnClickListener
{
    /**
     * Package-private so showGiftHistory can reach it; that helper makes it visible only when it
     * has a non-empty list.
     */
    LinearLayout historyLayout;
    private TextView titleView;
    private TextView messageView;
    private Button primaryButton;
    private Button secondaryButton;
    TextView historyText;
    /**
     * Defaults to 0 when the extra is missing, so an intent without "type" gets the login prompt.
     */
    private int type;
    private String message;
    private String ltyId;
    /**
     * Shared by both startActivityForResult calls in onClick; onActivityResult matches incoming
     * results against it.
     */
    private int requestCode = 1;
    /**
     * Null when the intent carries no "result" extra; onCreate only styles the type-2 views when
     * it is set.
     */
    GiftResult result;
    /**
     * Both callbacks are built with this activity and assigned to a request's callback field
     * before execute is called.
     */
    private ResultCallback<List<GiftHistory>> historyCallback = new GiftDataCallback(this);
    private ResultCallback<ShareDetail> shareCallback = new ShareCallback(this);

    /**
     * Skips the loading indicator when the activity is already finishing, so it is not shown over
     * a closing screen.
     */
    static void showProgress(SmartBusGiftActivity activity)
    {
        if (!activity.getActivity().isFinishing())
        {
            BusPlusHelper.showLoading(activity.getActivity(), "");
        }
    }

    /**
     * Entries are joined into one line, each followed by four spaces: names A and B with prizes P
     * and Q give "恭喜用户 A 抽中P    恭喜用户 B 抽中Q    ". Null entries are skipped, and a null or empty
     * list leaves the strip unchanged.
     */
    static void showGiftHistory(SmartBusGiftActivity activity, List<GiftHistory> list)
    {
        if ((list != null) && (list.size() > 0))
        {
            StringBuffer buffer = new StringBuffer();
            for (GiftHistory history : list)
            {
                if (history != null)
                {
                    buffer.append("恭喜用户 " + history.getUserName() + " 抽中" + history.getPrizeName() + "    ");
                }
            }
            activity.historyLayout.setVisibility(View.VISIBLE);
            activity.historyText.setText(buffer.toString());
        }
    }

    static void dismissProgress(SmartBusGiftActivity activity)
    {
        BusPlusHelper.dismissLoading();
    }

    /**
     * Only results for this.requestCode, from the login or bind screen, are handled. The result
     * code is passed on to this activity's own caller and the dialog closes; other request codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == this.requestCode)
        {
            getActivity().setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            switch (v.getId())
            {
            case R.id.ltyBut1:
                // The primary button opens the login screen for type 0 and the bind screen for
                // type 1, both for a result, and just closes for types 2 and 3. Any other type
                // falls through to break and does nothing.
                if (type == 0)
                {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                    startActivityForResult(intent, this.requestCode);
                    return;
                }

                if (type == 1)
                {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.cmcc.wificity.useraccount.UserAccountBindPhoneActivity");
                    startActivityForResult(intent, this.requestCode);
                    return;
                }

                if (type == 2)
                {
                    finish();
                    return;
                }

                if (type == 3)
                {
                    finish();
                    return;
                }

                break;

            // For a draw result, the secondary button (labelled as share in onCreate) sends a
            // share-detail request for ltyId to the market proxy URL and keeps the dialog open;
            // for every other type it only closes.
            case R.id.ltyBut2:
                if (type == 2)
                {
                    result.getShareMsg();
                    ShareRequest request = new ShareRequest(getApplicationContext(), BusPlusHelper.marketProxyUrl);
                    request.callback = shareCallback;
                    request.execute(RequestBodies.shareDetailBody(getApplicationContext(), ltyId));
                    return;
                }

                finish();
                break;

            // The message only receives clicks when onCreate set a listener, which happens in the
            // type-2 branches. A hit link starting with "http" opens the in-app browser, passed as
            // the "StartWidgetUUID" extra in a new task; any other non-empty link goes to
            // openMiniApp.
            case R.id.ltyMsg:
                if ((type == 2) && (result.getHitLink() != null) && (!"".equals(result.getHitLink())))
                {
                    if (result.getHitLink().startsWith("http"))
                    {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName(getActivity(), "com.cmcc.wificity.activity.BrowserWapActivity");
                        intent.putExtra("StartWidgetUUID", result.getHitLink());
                        intent.putExtra("TITLE", "");
                        getActivity().startActivity(intent);
                        return;
                    }

                    BusPlusHelper.openMiniApp(getActivity(), result.getHitLink());
                    return;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartbus_gift);
        // getIntExtra falls back to 0, while the string extras come back null when absent.
        type = getIntent().getIntExtra("type", 0);
        message = getIntent().getStringExtra("message");
        ltyId = getIntent().getStringExtra("ltyId");
        result = (GiftResult) IntentUtils.getObjectExtra(getIntent(), "result");
        titleView = (TextView) findViewById(R.id.ltyDlgText);
        messageView = (TextView) findViewById(R.id.ltyMsg);
        primaryButton = (Button) findViewById(R.id.ltyBut1);
        secondaryButton = (Button) findViewById(R.id.ltyBut2);
        historyLayout = (LinearLayout) findViewById(R.id.ll_view_list);
        historyText = (TextView) findViewById(R.id.text_join_history);

        if (type == 0)
        {
            titleView.setText(Html.fromHtml("<font color='#BF1A21'>温馨提示</font>"));

            // The "message" extra is used only for type 0; when it is null, a fixed default prompt
            // is shown instead.
            if (message != null)
            {
                messageView.setText(message);
            }
            else
            {
                messageView.setText("欢迎参加抽奖活动，请先使用星河通信手机号登录，以便中奖后奖品发放！");
            }

            primaryButton.setText("立即登陆");
            secondaryButton.setText("取消");
        }
        else if (type == 1)
        {
            titleView.setText(Html.fromHtml("<font color='#BF1A21'>温馨提示</font>"));
            messageView.setText("欢迎参加抽奖活动，请先绑定星河通信手机号，以便中奖后奖品发放！");
            primaryButton.setText("立即绑定");
            secondaryButton.setText("取消");
        }
        else if (type == 3)
        {
            titleView.setText(Html.fromHtml("<font color='#BF1A21'>温馨提示</font>"));
            messageView.setText("抽奖的人太多了，服务器要歇一会先！");
            primaryButton.setText("确定");
            // Type 3 hides the secondary button, so the primary button, which only closes the
            // dialog, is the only action.
            secondaryButton.setVisibility(View.GONE);
        }
        else if (type == 2)
        {
            // For type 2, an ltyHitFlag of "0" or "1" gets the win layout with a red share button.
            // Any other value, including null, gets the miss layout: the title is hidden and there
            // is no share button.
            primaryButton.setText("确定");

            if (result != null)
            {
                if (("0".equals(result.getLtyHitFlag())) || "1".equals(result.getLtyHitFlag()))
                {
                    if (result.getPrizeHitTip() != null)
                    {
                        // Braces in the tip mark highlighted text: "{" becomes an opening red font
                        // tag and "}" the closing one, so "Won {10 yuan}" renders "10 yuan" in
                        // red.
                        titleView.setText(Html.fromHtml(result.getPrizeHitTip().replace("{", "<font color='#BF1A21'>").replace("}", "</font>")));
                    }

                    if (result.getPrizeGetTip() != null)
                    {
                        // When hitLink is non-empty, a red link text is appended after a comma;
                        // the listener makes the message clickable, and onClick opens that link.
                        messageView.setText(Html.fromHtml(result.getPrizeGetTip().replace("{", "<font color='#BF1A21'>").replace("}", "</font>") + ((result.getHitLink() == null || "".equals(result.getHitLink())) ? "" : "，<font color='#BF1A21'>去看看>></font>")));
                        messageView.setOnClickListener(this);
                    }

                    // dipToPixel converts the 5 dp padding to pixels so the spacing stays the same
                    // across screen densities.
                    primaryButton.setPadding(DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5));
                    secondaryButton.setBackgroundResource(R.drawable.round_red);
                    secondaryButton.setPadding(DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5), DisplayUtils.dipToPixel(5));
                    secondaryButton.setTextColor(this.getResources().getColor(R.color.white));
                    secondaryButton.setText("分享");
                }
                else
                {
                    titleView.setText("");
                    titleView.setVisibility(View.GONE);

                    if (result.getPrizeHitTip() != null)
                    {
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                        messageView.setTextColor(this.getResources().getColor(R.color.font_dark_black));
                        // On a miss the hit tip moves into the larger dark message view, because
                        // the title view is hidden; it uses the same brace-to-red conversion and
                        // optional link text.
                        messageView.setText(Html.fromHtml(result.getPrizeHitTip().replace("{", "<font color='#BF1A21'>").replace("}", "</font>") + ((result.getHitLink() == null || "".equals(result.getHitLink())) ? "" : "，<font color='#BF1A21'>去看看>></font>")));
                        messageView.setOnClickListener(this);
                    }

                    secondaryButton.setVisibility(View.GONE);
                }
            }
        }

        // Listeners are attached for every type, including when the secondary button is hidden.
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        // History is fetched only for a draw result with a real id; a null or empty ltyId skips
        // the request.
        if ((this.type == 2) && (this.ltyId != null) && (!"".equals(this.ltyId)))
        {
            GiftHistoryRequest request = new GiftHistoryRequest(getActivity(), BusPlusHelper.marketProxyUrl);
            request.callback = historyCallback;
            request.execute(RequestBodies.myJoinHistoryBody(getApplicationContext(), ltyId));
        }
    }
}
