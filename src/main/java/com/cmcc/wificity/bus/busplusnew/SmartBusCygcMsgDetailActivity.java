/*
 * Shows a conversation with a single other user: it loads the message list from the forum server,
 * sends new messages and polls while visible. onCreate reads the target user id and name from the
 * intent, adds this page to SmartBusMainActivity.cygcList, wires the views and calls loadMessages
 * for page 1. The refresh listener, the poll task and the three result callbacks are separate
 * objects, each built with this activity. onResume starts a timer that runs the poll task every 10
 * seconds, and onPause cancels it. A send validates the input and posts a UTF-8 form.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.adapter.MessageAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcMsgPageBean;
import com.cmcc.wificity.bus.busplusnew.data.ListRequest;
import com.cmcc.wificity.bus.busplusnew.data.PostActionRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.BusRefreshableView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 跟某个用户的对话页面
 */
public class SmartBusCygcMsgDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    MessageAdapter msgAdapter;
    /**
     * Reset to 1 by loadMessages before each first-page request.
     */
    int pageNo = 1;// 消息列表分页
    int pageCount = 1;// 消息列表总页数
    /**
     * loadMoreMessages sets this and does nothing while it is true; nothing in this class clears
     * it.
     */
    boolean loadingMore = false;
    // 用于轮询
    private Timer pollTimer;
    private MsgPollTimerTask pollTask;
    // 目标用户信息
    String desUserId;
    private String destUserName;
    // 加载消息列表地址
    String listUrl = BusPlusHelper.bbsUrl + "/client/user/privmsgsListForBusMaster.action";

    // 返回首页、刷新
    private ImageButton backButton, homeButton, refreshButton;

    private ImageView closeImage;

    BusRefreshableView refreshableView;
    ListView msgListView;

    // 输入框、发送按钮
    EditText inputEdit;
    private Button sendButton;

    private TextView titleView;

    // 提示消息
    void showToast(String str) {
        CustomToast ct = CustomToast.makeCustomToast(getActivity(), str);
        ct.show();
    }

    // 页面未关闭时显示加载框
    void showLoading() {
        if (!getActivity().isFinishing()) {
            BusPlusHelper.showLoading(getActivity(), "");
        }
    }

    void hideLoading() {
        BusPlusHelper.dismissLoading();
    }

    // 加载更多消息，加载中时不重复请求
    void loadMoreMessages() {
        if (!loadingMore) {
            // Pull-to-refresh is switched off while this request is in flight.
            refreshableView.setRefreshEnabled(false);
            loadingMore = true;
            ListRequest rq = new ListRequest(getActivity(), listUrl);
            rq.callback = morePageCallback;
            // The form is built with 1 for the page value, just as loadMessages sends after
            // resetting pageNo.
            rq.execute(RequestBodies.userPageForm2(desUserId, 1));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // onDestroy removes this page from the shared list again.
        SmartBusMainActivity.cygcList.remove(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.app_title:
                SmartBusMainActivity.closeAll();
                break;
            case R.id.refreshButton:
                loadMessages();
                break;
            case R.id.send_view:
                // The text is trimmed before the checks, so "  ab  " counts as "ab": its length is
                // 2 and it is rejected.
                String msg = inputEdit.getText()
                        .toString().trim();
                if (TextUtils.isEmpty(msg.trim())) {
                    showToast("请输入发送内容");
                } else if (msg.length() < 3 || msg.length() > 200) {
                    showToast("请输入3-200个字");
                } else {
                    String url = BusPlusHelper.bbsUrl + "/front/user/sendPrivmsg.action";
                    PostActionRequest task = new PostActionRequest(getActivity(), url);
                    task.callback = new MsgSendCallback(this);
                    List<NameValuePair> nl = new ArrayList<NameValuePair>();

                    // The send time is the device's local clock, formatted as year-month-day
                    // hour:minute:second.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 消息
                    BasicNameValuePair nvPair = new BasicNameValuePair(
                            "privmsgsDate", sdf.format(new Date()));// 发送时间
                    nl.add(nvPair);
                    nvPair = new BasicNameValuePair("privmsgsFromUserid",
                            BusPlusHelper.getUserId());// 发送用户id
                    nl.add(nvPair);
                    nvPair = new BasicNameValuePair("privmsgsToUserid",
                            desUserId);// 收信人id
                    nl.add(nvPair);
                    // Every message from this page is sent with type "1".
                    nvPair = new BasicNameValuePair("privmsgsType", "1");// 信息类型
                    nl.add(nvPair);
                    nvPair = new BasicNameValuePair("privmsgsText", msg);// 信息体
                    nl.add(nvPair);
                    try {
                        // UTF-8 form encoding keeps Chinese text intact; if the encoding fails,
                        // the message is not sent and no toast is shown.
                        UrlEncodedFormEntity uef = new UrlEncodedFormEntity(
                                nl, "utf-8");
                        task.execute(uef);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.close_view:
                SmartBusMainActivity.closeCygc();
                // The animation ids are looked up by name at runtime; getIdentifier returns 0 for
                // a missing name, and 0 means no animation.
                getActivity().overridePendingTransition(
                        getApplicationContext().getResources().getIdentifier("bus_in_from_right", "anim", getActivity().getPackageName()),
                        getApplicationContext().getResources().getIdentifier("bus_out_to_left", "anim", getActivity().getPackageName()));
                break;
            default:
                break;
        }
    }

    void loadMessages() {
        // Always restarts from page 1, both on the first load and from the refresh button.
        pageNo = 1;
        ListRequest rq = new ListRequest(getActivity(), listUrl);
        rq.callback = firstPageCallback;
        rq.execute(RequestBodies.userPageForm2(desUserId,pageNo));
    }

    /**
     * 首次加载消息列表的回调
     */
    private ResultCallback<CygcMsgPageBean> firstPageCallback = new MsgDetailLoadCallback(this);

    /**
     * The three callbacks each hold this activity, so their results can update this page.
     */
    @SuppressLint("HandlerLeak")
    ResultCallback<CygcMsgPageBean> pageCallback = new MsgDetailRefreshCallback(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new MsgDetailHandler(this);

    ResultCallback<CygcMsgPageBean> morePageCallback = new MsgDetailPageCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the input box visible above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.smartbus_cygc_message_detail);
        // Registered here; finish and onDestroy remove it.
        SmartBusMainActivity.cygcList.add(this);

        Intent i = getIntent();
        // 获取传递过来的desUserId
        desUserId = i.getStringExtra("desUserId");
        destUserName = i.getStringExtra("destUserName");

        // finish() does not return, so the view setup and loadMessages below still run with the
        // missing id.
        if (desUserId == null || "".equals(desUserId)) {
            CustomToast.makeCustomToast(getActivity(), "参数错误").show();
            finish();
        }

        // 查找控件
        titleView = (TextView) findViewById(R.id.app_title_str);
        // destUserName may be null if the intent did not carry it.
        titleView.setText(destUserName);
        backButton = (ImageButton) findViewById(R.id.goback);
        homeButton = (ImageButton) findViewById(R.id.app_title);
        refreshButton = (ImageButton) findViewById(R.id.refreshButton);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        refreshableView = (BusRefreshableView) findViewById(R.id.load_view);
        refreshableView.setRefreshListener(new MsgDetailLoadMoreListener(this));

        msgListView = (ListView) findViewById(R.id.msg_list);
        inputEdit = (EditText) findViewById(R.id.edit_view);
        sendButton = (Button) findViewById(R.id.send_view);
        sendButton.setOnClickListener(this);
        closeImage = (ImageView) findViewById(R.id.close_view);
        closeImage.setOnClickListener(this);

        // 初始化加载消息
        loadMessages();
    }


    @Override
    public void onPause() {
        // Stops polling while the page is hidden; purge drops the cancelled tasks from the timer
        // queue.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
        }
        super.onPause();
    }

    // 恢复activity时，重新添加轮询定时器
    @Override
    public void onResume() {
        BusPlusHelper.startLocation();
        // A cancelled Timer cannot schedule again, so any old one is cancelled and a new Timer is
        // created on each resume.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
        }
        pollTimer = new Timer();
        pollTask = new MsgPollTimerTask(this);
        // The first poll runs 10 s (10 * 1000 ms) after resume, and then every 10 s.
        pollTimer.schedule(pollTask, 10 * 1000, 10 * 1000);

        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Removal also happens in finish; removing it again keeps the list from holding a
        // destroyed page.
        SmartBusMainActivity.cygcList.remove(this);
        super.onDestroy();
    }
}
