/*
 * Shows the bus forum screen: two topic-list tabs under pull-to-refresh views, a popup menu with
 * user-center and publish entries, and a user-center child fragment that takes over once the user
 * is logged in. loadTopics sends a TopicListRequest carrying the chosen tab's callback, and that
 * callback installs a fresh adapter on the tab's list. Views, adapters and hasMore flags are
 * package-visible so those callbacks can reach them. Broadcasts passed to updateFromIntent then
 * patch the loaded topics in both adapters without reloading. currentTab is 0 or 1 for the tabs
 * and 2 for the user center, and updateData, onActivityResult and onClick all read or set it.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cmcc.wificity.bus.busplusnew.SmartBusCYGCPublishActivity;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.busplusnew.callbacks.UserCenterFragment;
import com.cmcc.wificity.bus.busplusnew.data.TopicListRequest;
import com.cmcc.wificity.bus.busplusnew.utils.AdSlotIds;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.busplusnew.utils.RequestBodies;
import com.cmcc.wificity.bus.busplusnew.views.BusRefreshableView;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.stat.DateUtils2;
import com.cmcc.wificity.bus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.newad.NewAdvertLoopView;
import com.tytx.plugin.ProxyActivity;

public final class SmartBusTopicFragment extends SmartBusFragment implements View.OnClickListener {

    Context context;
    /**
     * Used only to place topicFragment into R.id.login_prompt_layout; it is taken from
     * mChildFragmentManager in onActivityCreated, so it is null before that.
     */
    private com.tytx.plugin.support.v4.app.k fragmentManager;
    private RadioGroup tabGroup;
    private NewAdvertLoopView adLoopView;
    private ImageView menuButton, moreButton;
    /**
     * Set from cygcCountKey broadcasts, but read only once, when onActivityCreated sets the badge
     * in the popup menu.
     */
    private boolean hasNewMessage = false;

    BusRefreshableView firstTabRefreshView, secondTabRefreshView;
    AutoLoadPostListView firstTabList, secondTabList;
    CygcTopicListAdapter firstTabAdapter, secondTabAdapter;
    LinearLayout loginPromptLayout;

    /**
     * Used both as the request address in loadTopics and as a constructor argument of every topic
     * adapter the callbacks build.
     */
    String topicListUrl = BusPlusHelper.bbsUrl + "/client/topic/findPageInfoForBusMaster.action";
    private View rootView;
    PopupWindow menuPopup;
    /**
     * Beyond 0 and 1, the code also stores 2 while the user center is shown instead of the tabs.
     */
    int currentTab = 0; // 0表示第一个，1表示第二个
    private boolean loggedIn = false;

    /**
     * Each flag is cleared by its tab's callback in onStart, so only the first load of each tab
     * shows a loading dialog.
     */
    boolean firstTabHasMore = true;
    boolean secondTabHasMore = true;

    /**
     * Created at most once, lazily, by whichever of onActivityResult, updateData or the valid_user
     * click first finds the user logged in.
     */
    private UserCenterFragment topicFragment = null;

	@Override
	public View onCreateView(LayoutInflater inflater) {
		// Kept in rootView because onActivityCreated finds every view through it, so this must run
		// first.
		rootView = inflater.inflate(R.layout.smartbus_cygc_topic_fragment_layout,null);
		return rootView;
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the login screen started from the valid_user menu entry.
        if (requestCode == 1) {
            // Login state is reread from AppSettings rather than from resultCode, so a cancelled
            // login still counts if the flag was already set.
            loggedIn = AppSettings.getInstance().getBoolean("is_login", false);

            if (loggedIn) {
                currentTab = 2;
                if (topicFragment == null) {
                    topicFragment = new UserCenterFragment();
                    fragmentManager.a().b(R.id.login_prompt_layout, topicFragment).b();
                }
            } else {
                // When the user is still logged out, the radio button for the tab they were on is
                // checked again, restoring the tab selection.
                if (currentTab == 0) {
                    ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
                } else if (currentTab == 1) {
                    ((RadioButton) tabGroup.getChildAt(1)).setChecked(true);
                }
            }
        } else if (requestCode == CygcTopicListAdapter.REQUEST_CODE) {

        }
    }

    @Override
    public void updateFromIntent(Intent intent) {
        // The user center gets every broadcast first, whatever the action, and the topic lists are
        // then updated below.
        if (topicFragment != null) {
            topicFragment.handleBroadcast(intent);
        }

        String receiverAction = intent.getAction();

        final String cygcCountKey = BusPlusHelper.cygcCountKey;
        final String cygcItemRefreshKey = BusPlusHelper.cygcItemRefreshKey;
        final String cygcDeleteTopicKey = BusPlusHelper.cygcDeleteTopicKey;
        final String cygcDeleteDiscussKey = BusPlusHelper.cygcDeleteDiscussKey;
        final String cygcInsertDiscussKey = BusPlusHelper.cygcInsertDiscussKey;
        final String cygcInsertDiscuss2Key = BusPlusHelper.cygcInsertDiscuss2Key;
        final String cygcInsertViewsKey = BusPlusHelper.cygcInsertViewsKey;

        // Each branch below searches both adapters, because one topic can appear in both tabs;
        // each search stops at its first match.
        if (cygcCountKey.equals(receiverAction)) {
            int statusNum = intent.getIntExtra("noreadstatus", 0);
            int discussNum = intent.getIntExtra("noreadmsg", 0);

            // The flag is true when either count is positive; for example, status 0 and messages 3
            // give true, while 0 and 0, or negative values, give false.
            hasNewMessage = !(discussNum <= 0 && statusNum <= 0);
        } else if (cygcItemRefreshKey.equals(receiverAction)) {
            String topicid = intent.getStringExtra("topicid");
            String views_count = intent.getStringExtra("views_count");
            String reply_count = intent.getStringExtra("reply_count");
            // An empty or missing topic id skips the update, while null counts are still stored as
            // received.
            if (!TextUtils.isEmpty(topicid)) {
                if (firstTabAdapter != null) {
                    for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                        if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                            firstTabAdapter.getItem(i).setTopicViews(views_count);
                            firstTabAdapter.getItem(i).setTopicReplies(reply_count);
                            firstTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                if (secondTabAdapter != null) {
                    for (int j = 0; j < secondTabAdapter.getCount(); j++) {
                        if (topicid.equals(secondTabAdapter.getItem(j).getTopicId())) {
                            secondTabAdapter.getItem(j).setTopicViews(views_count);
                            secondTabAdapter.getItem(j).setTopicReplies(reply_count);
                            secondTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (cygcDeleteTopicKey.equals(receiverAction)) {
            String topicid = intent.getStringExtra("topicid");
            if (firstTabAdapter != null) {
                for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                    // After a removal the loop breaks at once, so the index shift caused by remove
                    // never skips or repeats an item.
                    if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                        firstTabAdapter.remove(firstTabAdapter.getItem(i));
                        firstTabAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (secondTabAdapter != null) {
                for (int j = 0; j < secondTabAdapter.getCount(); j++) {
                    if (topicid.equals(secondTabAdapter.getItem(j).getTopicId())) {
                        secondTabAdapter.remove(secondTabAdapter.getItem(j));
                        secondTabAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (cygcDeleteDiscussKey.equals(receiverAction)) {
            String topicid = intent.getStringExtra("topicid");
            String postid = intent.getStringExtra("postid");
            // A null post id skips this branch. Within a tab, the outer loop stops at the first
            // topic with this id, even if none of its posts match.
            if (postid != null) {
                if (firstTabAdapter != null) {
                    for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                        if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                            for (int j = 0; j < firstTabAdapter.getItem(i).getPostList().size(); j++) {
                                if (postid.equals(firstTabAdapter.getItem(i).getPostList().get(j).getPostId())) {
                                    // Removing by index j inside its own loop is safe here only
                                    // because the break that follows ends that loop.
                                    firstTabAdapter.getItem(i).getPostList().remove(j);
                                    firstTabAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                if (secondTabAdapter != null) {
                    for (int i = 0; i < secondTabAdapter.getCount(); i++) {
                        if (topicid.equals(secondTabAdapter.getItem(i).getTopicId())) {
                            for (int j = 0; j < secondTabAdapter.getItem(i).getPostList().size(); j++) {
                                if (postid.equals(secondTabAdapter.getItem(i).getPostList().get(j).getPostId())) {
                                    secondTabAdapter.getItem(i).getPostList().remove(j);
                                    secondTabAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else if (cygcInsertDiscussKey.equals(receiverAction)) {
            final String topicid = intent.getStringExtra("topicid");
            final String content = intent.getStringExtra("content");
            // Replies can only be shown when the current profile is known; UserInfoCallback stores
            // it in BusPlusHelper.cygcUserInfo. Without it, the broadcast is ignored.
            if (BusPlusHelper.cygcUserInfo != null) {
                CygcTopicReplyBean topicReplyBean = new CygcTopicReplyBean();
                topicReplyBean.setPostText(content);
                // The reply is built locally from the broadcast content, the current time and the
                // stored profile, so it appears without reloading the list.
                topicReplyBean.setPostTime(DateUtils2.getCurrentTime());
                topicReplyBean.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
                topicReplyBean.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
                if (firstTabAdapter != null) {
                    for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                        if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                            // Inserted at index 0 so the newest reply shows first. The same bean
                            // object is added to both tabs' lists.
                            firstTabAdapter.getItem(i).getPostList().add(0, topicReplyBean);
                            firstTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                if (secondTabAdapter != null) {
                    for (int j = 0; j < secondTabAdapter.getCount(); j++) {
                        if (topicid.equals(secondTabAdapter.getItem(j).getTopicId())) {
                            secondTabAdapter.getItem(j).getPostList().add(0, topicReplyBean);
                            secondTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (cygcInsertDiscuss2Key.equals(receiverAction)) {
            final String topicid = intent.getStringExtra("topicid");
            final String content = intent.getStringExtra("content");
            if (BusPlusHelper.cygcUserInfo != null) {
                CygcTopicReplyBean topicReplyBean = new CygcTopicReplyBean();
                topicReplyBean.setPostText(content);
                topicReplyBean.setPostTime(DateUtils2.getCurrentTime());
                topicReplyBean.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
                topicReplyBean.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
                if (firstTabAdapter != null) {
                    for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                        if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                            firstTabAdapter.getItem(i).getPostList().add(0, topicReplyBean);
                            // The count is kept as a decimal string; for example, "12" becomes 13
                            // and is stored as "13". A non-numeric value makes parseInt throw
                            // NumberFormatException.
                            int replyNum = Integer.parseInt(firstTabAdapter.getItem(i).getTopicReplies()) + 1;
                            firstTabAdapter.getItem(i).setTopicReplies(String.valueOf(replyNum));
                            firstTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                if (secondTabAdapter != null) {
                    for (int j = 0; j < secondTabAdapter.getCount(); j++) {
                        if (topicid.equals(secondTabAdapter.getItem(j).getTopicId())) {
                            secondTabAdapter.getItem(j).getPostList().add(0, topicReplyBean);
                            int replyNum = Integer.parseInt(secondTabAdapter.getItem(j).getTopicReplies()) + 1;
                            secondTabAdapter.getItem(j).setTopicReplies(String.valueOf(replyNum));
                            secondTabAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (cygcInsertViewsKey.equals(receiverAction)) {
            final String topicid = intent.getStringExtra("topicid");
            if (firstTabAdapter != null) {
                for (int i = 0; i < firstTabAdapter.getCount(); i++) {
                    if (topicid.equals(firstTabAdapter.getItem(i).getTopicId())) {
                        // The view count string is incremented the same way; for example, "99"
                        // becomes "100".
                        int viewNum = Integer.parseInt(firstTabAdapter.getItem(i).getTopicViews()) + 1;
                        firstTabAdapter.getItem(i).setTopicViews(String.valueOf(viewNum));
                        firstTabAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (secondTabAdapter != null) {
                for (int j = 0; j < secondTabAdapter.getCount(); j++) {
                    if (topicid.equals(secondTabAdapter.getItem(j).getTopicId())) {
                        int viewNum = Integer.parseInt(secondTabAdapter.getItem(j).getTopicViews()) + 1;
                        secondTabAdapter.getItem(j).setTopicViews(String.valueOf(viewNum));
                        secondTabAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // context is set here, and updateData returns early while it is still null.
        context = getActivity();
        fragmentManager = mChildFragmentManager;

        View menuContentLayout = LayoutInflater.from(context).inflate(R.layout.bus_plus_new_menu_popup, null);
        LinearLayout validUserBtn = (LinearLayout) menuContentLayout.findViewById(R.id.valid_user);
        LinearLayout publishBtn = (LinearLayout) menuContentLayout.findViewById(R.id.publish);


        // The badge is set once from hasNewMessage when the menu is built.
        ImageView hasNewMsgImageView = (ImageView) menuContentLayout.findViewById(R.id.has_new_msg_image_view);
        if (hasNewMessage) {
            hasNewMsgImageView.setVisibility(View.VISIBLE);
        } else {
            hasNewMsgImageView.setVisibility(View.INVISIBLE);
        }

        validUserBtn.setOnClickListener(this);
        publishBtn.setOnClickListener(this);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division comes first. For example, a width of 1080 gives 120 * 4 = 480, and 1000
        // gives 111 * 4 = 444, so the menu is about four ninths of the screen wide.
        width = (width / 9) * 4;
        // The true argument makes the popup focusable, so it takes key and touch focus while it
        // shows.
        menuPopup = new PopupWindow(menuContentLayout, width, LayoutParams.WRAP_CONTENT, true);
        menuPopup.setTouchable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        
        menuButton = (ImageView) rootView.findViewById(R.id.message_count);
        moreButton = (ImageView) rootView.findViewById(R.id.more);
        moreButton.setBackgroundResource(R.drawable.more_smartbus_cygc_topic_btn);
        menuButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rootView.findViewById(R.id.calculate).setVisibility(View.GONE);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        firstTabRefreshView = (BusRefreshableView) rootView.findViewById(R.id.first_tab_content);
        secondTabRefreshView = (BusRefreshableView) rootView.findViewById(R.id.second_tab_content);
        firstTabRefreshView.setRefreshEnabled(true);
        secondTabRefreshView.setRefreshEnabled(true);
        // Each refresh view gets its own listener, so pulling one tab reloads only that tab.
        firstTabRefreshView.setRefreshListener(new NewTopicsRetryListener(this));
        secondTabRefreshView.setRefreshListener(new HotTopicsRetryListener(this));

        firstTabList = (AutoLoadPostListView) rootView.findViewById(R.id.first_tab_list);
        secondTabList = (AutoLoadPostListView) rootView.findViewById(R.id.second_tab_list);

        // Each list gets its own click listener class, one per tab.
        firstTabList.setOnItemClickListener(new TopicItemClickListener(this));
        secondTabList.setOnItemClickListener(new TopicItemClickHandler(this));

        loginPromptLayout = (LinearLayout) rootView.findViewById(R.id.login_prompt_layout);

        adLoopView = (NewAdvertLoopView) rootView.findViewById(R.id.ad_container_for_loop);
        adLoopView.loadAdvert(AdSlotIds.AD_SLOT_41, 72, 1, true, 4);

        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
    }

    // Lets the tab and refresh listeners trigger a topic reload.
    static void reloadTopics(SmartBusTopicFragment fragment, boolean secondTab) {
        fragment.loadTopics(secondTab);
    }

    /**
     * Every call builds a new request with the same form arguments for that tab, so a successful
     * load replaces the list rather than appending a page.
     */
    void loadTopics(boolean secondTab) {
        TopicListRequest topicListRequest = new TopicListRequest(getActivity(), topicListUrl);

        if (secondTab) {
            topicListRequest.callback = secondTabPageCallback;
        } else {
            topicListRequest.callback = firstTabPageCallback;
        }

        topicListRequest.parse(RequestBodies.forumTopicForm(secondTab, 0));
    }

    private ResultCallback<CygcUserInfoBean> userInfoCallback = new UserInfoCallback(this);

    /**
     * A single callback instance per tab is reused for every request of that tab. It holds this
     * fragment as owner, so it must not outlive it.
     */
    private ResultCallback<CygcTopicPageBean> secondTabPageCallback = new SecondTabPageCallback(this);
    private ResultCallback<CygcTopicPageBean> firstTabPageCallback = new FirstTabPageCallback(this);

    @Override
    public void updateData(Object t) {
        // Calls that arrive before onActivityCreated, or while the fragment is detached, are
        // ignored.
        if (!isAdded() || context == null) {
            return;
        }

        BusPlusHelper.startLocation();

        // t must be a String holding a decimal integer: any other type fails the cast, and
        // non-numeric text makes parseInt throw.
        if (!t.toString().equals("")) {
            String typeString = (String) t;
            int type = Integer.parseInt(typeString);
            // A matching type reloads the current tab, with 1 choosing the second tab. With
            // currentTab 2 and type "2" this branch runs too and reloads the first tab's list, so
            // the user-center branch below runs only for other types.
            if (type == currentTab) {
                loadTopics(currentTab == 1);
            } else if (currentTab == 2) {
                loggedIn = AppSettings.getInstance().getBoolean("is_login", false);

                if (loggedIn) {
                    currentTab = 2;
                    if (topicFragment == null) {
                        topicFragment = new UserCenterFragment();
                        fragmentManager.a().b(R.id.login_prompt_layout, topicFragment).b();
                    } else {
                        // The shared refresh flag is cleared before refreshing, so one request
                        // from elsewhere causes at most one refresh.
                        if (BusPlusHelper.needRefreshUserCenter) {
                            BusPlusHelper.needRefreshUserCenter = false;
                            topicFragment.refreshCurrentTab();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.valid_user:
            Intent validUserIntent;
            // A logged-in user gets the user center in place of the tab bar and both tab lists.
            // Otherwise the login screen is started with request code 1, and onActivityResult
            // handles the return.
            loggedIn = AppSettings.getInstance().getBoolean("is_login", false);

            if (loggedIn) {
                loginPromptLayout.setVisibility(View.VISIBLE);
                tabGroup.setVisibility(View.GONE);
                secondTabRefreshView.setVisibility(View.GONE);
                firstTabRefreshView.setVisibility(View.GONE);

                currentTab = 2;
                if (topicFragment == null) {
                    topicFragment = new UserCenterFragment();
                    fragmentManager.a().b(R.id.login_prompt_layout, topicFragment).b();
                } else {
                    if (BusPlusHelper.needRefreshUserCenter) {
                        BusPlusHelper.needRefreshUserCenter = false;
                        topicFragment.refreshCurrentTab();
                    }
                }
            } else {
                validUserIntent = new Intent();
                // The login screen is started by class name, not by a class reference.
                validUserIntent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                startActivityForResult(validUserIntent, 1);
            }
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            break;
        case R.id.publish:
            // Publishing needs a login. A logged-out user sees a toast and the login screen,
            // started without a request code, so onActivityResult is not involved.
            boolean loginFlag = AppSettings.getInstance().getBoolean("is_login", false);
            if (!loginFlag) {
                CustomToast.makeCustomToast(getActivity(), "请先登录后操作").show();
                Intent validIntent = new Intent();
                validIntent.setClassName(getActivity(), "com.cmcc.wificity.activity.WicityValidationLoginActivity");
                ProxyActivity.getRemoteActivity(getActivity()).startActivity(validIntent);
            } else {
                Intent publishIntent = new Intent(getActivity(), SmartBusCYGCPublishActivity.class);
                ProxyActivity.getRemoteActivity(getActivity()).startActivity(publishIntent);
            }

            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            break;
        case R.id.message_count:
            // While the user center is visible, this button returns to the tab view, picks the tab
            // from the checked radio button and reloads it. Otherwise it hands the click to the
            // host activity, if that activity implements FragmentButtonListener.
            if (loginPromptLayout.getVisibility() == View.VISIBLE) {
                loginPromptLayout.setVisibility(View.GONE);
                tabGroup.setVisibility(View.VISIBLE);

                if (tabGroup.getCheckedRadioButtonId() == tabGroup.getChildAt(0).getId()) {
                    currentTab = 0;
                    secondTabRefreshView.setVisibility(View.GONE);
                    firstTabRefreshView.setVisibility(View.VISIBLE);
                    loadTopics(false);
                } else {
                    currentTab = 1;
                    secondTabRefreshView.setVisibility(View.VISIBLE);
                    firstTabRefreshView.setVisibility(View.GONE);
                    loadTopics(true);
                }
            } else {
                if (ProxyActivity.getRemoteActivity(context) instanceof FragmentButtonListener) {
                    ((FragmentButtonListener) ProxyActivity.getRemoteActivity(context)).onFragmentBtnClick(0);
                }
            }
            break;
        case R.id.more:
            // Toggles the menu, which drops down below the more button.
            if (menuPopup != null) {
                if (menuPopup.isShowing()) {
                    menuPopup.dismiss();
                } else {
                    menuPopup.showAsDropDown(moreButton);
                }
            }
            break;
        }
    }

}
