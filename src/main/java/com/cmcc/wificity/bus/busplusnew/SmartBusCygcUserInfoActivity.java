/*
 * Shows one forum user's profile page. onCreate reads the userId extra, sends a user-info request
 * and a topic-list request, and hands each result to a callback object built around this activity.
 * A broadcast receiver registered for five refresh actions lets topic changes made on other
 * screens reach this page, and onDestroy unregisters it. The activity adds itself to
 * SmartBusMainActivity.cygcList in onCreate and removes itself in both finish and onDestroy. All
 * clicks go through onClick, which checks the is_login setting before opening a private message or
 * the publish screen.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.data.HttpTask;
import com.cmcc.wificity.bus.busplusnew.data.TopicListRequest;
import com.cmcc.wificity.bus.busplusnew.data.UserInfoRequest;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.PrivateMessageDialog;
import com.cmcc.wificity.views.RoundImageView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.stat.Analytics;
import com.cmcc.wificity.bus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

/**
 * Profile page for one forum user, showing their info, their topic list and a private-message
 * button. Each instance sits in SmartBusMainActivity.cygcList from onCreate until finish or destroy.
 */
public class SmartBusCygcUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    private IntentFilter filter;
    private ImageButton backButton, publishButton;

    RoundImageView avatarView;
    TextView nameView;
    TextView infoView;
    TextView topicCountView;
    Button messageButton;
    AutoLoadPostListView postListView;
    CygcTopicListAdapter adapter;
    DisplayImageOptions imageOptions;

    String userId;
    String userName;
    /**
     * Only "1" means this user has closed private messages; onClick treats every other value,
     * including null, as open, so the button opens the dialog until something stores "1" here.
     */
    String privateMsgState = "0";

    /**
     * Ends in "userId=" so onCreate can append the id directly with no separator.
     */
    private String userInfoUrl = BusPlusHelper.bbsUrl + "/front/user/getUserInfoByID.action?userId=";
    String topicListUrl = BusPlusHelper.bbsUrl + "/client/user/userTopicListForBusMaster.action";

    /**
     * Both callbacks and the receiver are built at field initialisation and hold this activity;
     * the receiver only starts listening when onCreate registers it.
     */
    private ResultCallback<CygcUserInfoBean> userInfoCallback = new UserInfoCallback(this);
    private ResultCallback<CygcTopicPageBean> topicListCallback = new UserTopicsCallback(this);
    BroadcastReceiver refreshReceiver = new TopicUpdateReceiver(this);

    void showLoadingDialog() {
        // A finishing activity gets no loading dialog, so none is attached to a window that is
        // going away.
        if (!getActivity().isFinishing()) {
            BusPlusHelper.showLoading(getActivity(), "");
        }
    }

    /**
     * 请求话题的第一页帖子信息
     */
    void loadTopicPageInfo(CygcTopic topic) {
        // pageSize=1 and page=1 ask for just the first post of the topic; PostDetailCallback
        // receives the result together with the topic it belongs to.
        String url = BusPlusHelper.bbsUrl + "/client/post/findPageInfo.action?topicId=" + topic.getTopicId()
                + "&pageSize=1" + "&page=1";
        HttpTask task = new HttpTask(getActivity(), url);
        task.callback = new PostDetailCallback(this, topic);
        task.execute();
    }

    void dismissLoadingDialog() {
        BusPlusHelper.dismissLoading();
    }

    final void showToast(String msg) {
        CustomToast.makeCustomToast(getActivity(), msg).show();
    }

    // 懒加载图片显示配置
    DisplayImageOptions getImageOptions() {
        // Built on first call and reused afterwards; one default drawable covers an empty URI, a
        // failed load and the placeholder, and RGB_565 uses 2 bytes per pixel instead of 4 for
        // ARGB_8888.
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.smart_bus_cygc_user_info_activity_default_image)
                    .showImageOnFail(R.drawable.smart_bus_cygc_user_info_activity_default_image).bitmapConfig(Bitmap.Config.RGB_565).showStubImage(R.drawable.smart_bus_cygc_user_info_activity_default_image)
                    .cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        }
        return imageOptions;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        super.finish();
        // Removing the entry here and again in onDestroy keeps a closed page out of cygcList
        // whichever of the two runs first.
        SmartBusMainActivity.cygcList.remove(SmartBusCygcUserInfoActivity.this);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                case R.id.title_img_right://返回
                    finish();
                    break;
                case R.id.btn_message:
                    if (AppSettings.getInstance().getBoolean("is_login", false)) {
                        // Anything other than "1" opens the dialog with this user's id and name as
                        // the recipient.
                        if (!"1".equals(privateMsgState)) {
                            new PrivateMessageDialog(getActivity(), userId, userName).show();
                        }
                        else{
                            showToast("该用户私信已关闭");
                        }
                    }
                    else{
                        showToast("请先登录后操作");
                        Intent intent = new Intent();
                        // The login screen is started by its class name as a string, so this code
                        // needs no compile-time reference to that class.
                        intent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                        startActivity(intent);
                    }
                    break;
                case R.id.title_img_left:
                    if (AppSettings.getInstance().getBoolean("is_login", false)) {
                        startActivity(new Intent(getActivity(), SmartBusCYGCPublishActivity.class));
                    }
                    else{
                        showToast("请先登录后操作");
                        Intent intent = new Intent();
                        intent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartbus_cygc_user_info);

        filter = new IntentFilter();
        filter.addAction(BusPlusHelper.cygcItemRefreshKey);
        filter.addAction(BusPlusHelper.cygcDeleteDiscussKey);
        filter.addAction(BusPlusHelper.cygcInsertDiscussKey);
        filter.addAction(BusPlusHelper.cygcInsertDiscuss2Key);
        filter.addAction(BusPlusHelper.cygcInsertViewsKey);
        getActivity().registerReceiver(refreshReceiver, filter);
        SmartBusMainActivity.cygcList.add(SmartBusCygcUserInfoActivity.this);

        backButton = (ImageButton) findViewById(R.id.title_img_right);
        publishButton = (ImageButton) findViewById(R.id.title_img_left);
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        avatarView = (RoundImageView) findViewById(R.id.user_avatar);
        nameView = (TextView) findViewById(R.id.user_info_name_tv);
        infoView = (TextView) findViewById(R.id.user_info_info_tv);
        topicCountView = (TextView) findViewById(R.id.user_info_count_tv);
        messageButton = (Button) findViewById(R.id.btn_message);
        postListView = (AutoLoadPostListView) findViewById(R.id.user_info_list_ll);

        // A null or empty userId ends the page before any request is sent; the receiver is already
        // registered and the list entry already added, and onDestroy undoes both.
        userId = getIntent().getExtras().getString("userId");
        if(null == userId || "".equals(userId)){
            showToast("无此用户相关信息");
            finish();
            return;
        }
        UserInfoRequest userInfoRequest = new UserInfoRequest(getActivity(), userInfoUrl + userId);
        userInfoRequest.callback = userInfoCallback;
        userInfoRequest.execute();

        TopicListRequest topicListRequest = new TopicListRequest(getActivity(), topicListUrl);
        topicListRequest.callback = topicListCallback;
        // The first topic listing is sent through parse with the form built for this userId and
        // page argument 0, and its result goes to topicListCallback.
        topicListRequest.parse(RequestBodies.userPageForm(userId, 0));

        Analytics.recordEvent(getActivity(), BusPlusHelper.appId, Analytics.buildEventKey(this.getClass().getName(), "",
                "个人中心"));

    }

    @Override
    public void onDestroy() {
        // The list entry is removed before super.onDestroy and the receiver is unregistered after
        // it, which also covers the early finish for a missing userId.
        SmartBusMainActivity.cygcList.remove(SmartBusCygcUserInfoActivity.this);
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        // Location updates are restarted every time the page comes back to the foreground.
        BusPlusHelper.startLocation();
        super.onResume();
    }

}
