/*
 * Comment screen for one activity item, identified by the actId, actName and actTypeId extras.
 * onCreate wires the header, the pull-to-refresh view, the comment list and the input box to
 * helper listeners, then loadComments fetches the first page. showComments fills the list when the
 * server reply reports success. Posting goes through submitComment, which checks login state and
 * user details from PreferenceUtils, fills the user fields and sends the body built by
 * buildCommentRequestBody. The static isNeedRefresh flag is shared by all instances. It is set on
 * creation and before opening the login screen, and it makes onResume reread the login state.
 */
package com.cmcc.wificity.zactivityarea;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.AutoLoadPostListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.views.RefreshableView;
import com.cmcc.wificity.zactivityarea.adapter.DiscussListAdapter;
import com.cmcc.wificity.zactivityarea.bean.CMTBean;
import com.cmcc.wificity.zactivityarea.request.CommentListRequest;
import com.cmcc.wificity.zactivityarea.request.CommentPostRequest;
import com.expression.face.adapter.ExpressionAdapter;
import com.expression.face.util.ExpressionUtil;
import com.cylalix.wicity.core.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AADiscussActivity extends Activity {
    /**
     * 是否需要刷新
     */
    public static boolean isNeedRefresh = true;

    Context context;

    private TextView titleView;

    private TextView moreView;

    EditText commentInput;

    private TextView submitView;

    ProgressDialog progressDialog;

    RefreshableView refreshView;

    private AutoLoadPostListView listView;

    //用户评论json串，key
    private String userName;// 用户名

    /**
     * userName, userId, phone and email are filled from preferences by submitComment just before
     * posting; onResume also resets userId.
     */
    private String userId;// 用户ID

    private String phone;// 电话

    private String email;// 邮箱地址

    /**
     * Reread from the is_login preference in submitComment and onResume rather than kept from
     * earlier.
     */
    private boolean loggedIn = false;

    /**
     * 活动ID
     */
    private String actId = "";

    private String actName = "";

    private String actTypeId = "";

    /**
     * Package-visible; submitComment rejects input whose trimmed text equals this value.
     */
    String emptyComment = "";

    /**
     * Sent as replyCmtId with every posted comment; it starts empty and is package-visible.
     */
    String replyCmtId = "";

    /**
     * Copied untrimmed from the input just before posting, so the request carries the text as
     * typed.
     */
    private String commentContent = "";

    // 显示加载进度框（已显示时不重复创建）
    static void showProgress(AADiscussActivity activity) {
        // A new dialog is created only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs; the user can cancel it.
        if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
            activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.mail_register_progress));
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.show();
        }
    }

    private String buildListRequestBody() {
        JSONObject jsonObject = new JSONObject();
        String bodyContent = null;
        try {
            jsonObject.put("actId", actId);// 活动ID
            jsonObject.put("actTypeId", actTypeId);
            jsonObject.put("cmtTarget", "ACT_ID_0");
            jsonObject.put("pageSize", "20");
            // currentPage is a placeholder; callers replace the three asterisks with a page
            // number, as loadComments does with 1.
            jsonObject.put("currentPage", "***");
            bodyContent = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null if building the JSON fails.
        return bodyContent;
    }

    static void dismissProgress(AADiscussActivity activity) {
        // Does nothing when no dialog exists or it is already hidden.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    private HttpEntity buildCommentRequestBody() {
        HttpEntity posEntity = null;
        // Must run after submitComment has filled the user fields and commentContent. The body is
        // an envelope naming the service and call type, with the comment fields nested under
        // params.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("serviceName", "ams_cmt_manager_req");
            jsonObj.put("callType", "001");

            JSONObject jsonObjParam = new JSONObject();
            jsonObjParam.put("oper", "1");
            jsonObjParam.put("cmtId", "");
            jsonObjParam.put("actId", actId);// 活动ID
            jsonObjParam.put("actTypeId", actTypeId);
            jsonObjParam.put("cmtTarget", "ACT_ID_0");
            jsonObjParam.put("replyCmtId", replyCmtId);
            jsonObjParam.put("cmtContent", commentContent);// 评论内容
            jsonObjParam.put("userId", userId);// 用户UID

            jsonObjParam.put("userName", userName);

            jsonObjParam.put("phone", phone);

            jsonObjParam.put("email", email);

            jsonObj.put("params", jsonObjParam);

            // Encoded as UTF-8 so non-ASCII comment text is sent intact; null is returned if
            // either exception occurs.
            posEntity = new StringEntity(jsonObj.toString(), "UTF-8");

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return posEntity;
    }

    // 隐藏软键盘
    static void hideSoftInput(AADiscussActivity activity) {
        // The window token comes from the focused view, so nothing happens without one.
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadiscuss_layout);
        context = this;

        actId = this.getIntent().getStringExtra("actId");
        actName = this.getIntent().getStringExtra("actName");
        actTypeId = this.getIntent().getStringExtra("actTypeId");
        // Reset on each creation so the next onResume rereads the login state.
        isNeedRefresh = true;
        
        // All three extras must be non-empty; otherwise a toast shows and finish is called.
        if (StringUtil.isNullOrEmpty(actId) 
                || StringUtil.isNullOrEmpty(actName) 
                || StringUtil.isNullOrEmpty(actTypeId)) {
            NewToast.makeToast(context, "参数丢失", 3000).show();
            finish();
        }

        titleView = (TextView) findViewById(R.id.module_header_text_title);
        titleView.setText("用户评论");
        findViewById(R.id.module_header_btn_back).setOnClickListener(new DiscussFinishClickListener(this));
        moreView = (TextView) findViewById(R.id.aadiscuss_listTitle);
        moreView.setOnClickListener(new DiscussClickListener(this));
        refreshView = (RefreshableView) findViewById(R.id.mPullRefreshView);
        refreshView.setRefreshEnabled(true);
        refreshView.setRefreshListener(new DiscussRefreshListener(this));
        listView = (AutoLoadPostListView) findViewById(R.id.mPullRefreshListView);

        submitView = (TextView) findViewById(R.id.reviews_details_submit);
        commentInput = (EditText) findViewById(R.id.reviews_input);
        commentInput.addTextChangedListener(new ReplyPrefixWatcher(this));
        submitView.setOnClickListener(new DiscussClickListener2(this));
        // Called last, after the list view and the other views have been looked up.
        loadComments();
    }

    protected final void loadComments() {
        CommentListRequest commentListRequest = new CommentListRequest(context,
                RequestFactory.SERVER_URL);
        commentListRequest.setManagerListener(new DiscussListLoadListener(this));
        // The placeholder page is replaced with 1, so this always requests the first page of 20.
        commentListRequest.startManager(RequestFactory.buildRequestEntity("ams_cmt_list_req",buildListRequestBody().replace("***", "1")));
    }

    protected final void showComments(List<CMTBean> infos) {
        if (infos != null && infos.size() > 0) {
            // Only the first bean's return code and total are checked. A reply of 000000 with a
            // total above 0 sets a new adapter; anything else leaves the list as it was.
            if ("000000".equals(infos.get(0).getReturnCode())) {
                if (infos.get(0).getTotalResults() > 0) {
                    DiscussListAdapter adapter = new DiscussListAdapter(
                            context, infos, buildListRequestBody());
                    listView.setAdapter(adapter);
                    adapter.setReplyCallback(new DiscussReplyCallback(this));
                }
            }
        } 
    }

    protected final void showEmojiPicker() {
        // Counts emoji in the trimmed input; example: 29 opens the picker, 30 shows the limit
        // toast.
        int size1 = ExpressionUtil.countExpressions(commentInput.getText().toString().trim());
        if (size1 >= 30) {
            Toast.makeText(context, "发送表情的数量不能超过30个！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Focus moves to the input before the picker opens.
            commentInput.requestFocus();
            ExpressionAdapter expressionAdapter = new ExpressionAdapter(context);
            View view = View.inflate(context, R.layout.f_emoji_pager_layout, null);
            GridView gv = (GridView) view.findViewById(R.id.gridview);
            gv.setAdapter(expressionAdapter);
            final Dialog dialog = new Dialog(context,R.style.full_screen_dialog);
            dialog.setContentView(view);
            dialog.show();
            // The item listener receives both this activity and the picker dialog.
            gv.setOnItemClickListener(new EmojiItemClickListener(this,dialog));
        }
    }
    
    protected final void submitComment() {
        // Login state is read again here rather than taken from onResume.
        loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login",false);
        if (!loggedIn) {//未登陆跳到登录页面
            NewToast.makeToast(getApplicationContext(), "您没有登录无法使用该业务，请登录！", 3000).show();
            Intent it = new Intent(context, WicityValidationLoginActivity.class);
            // Set so onResume rereads the login state when the user returns from the login screen.
            isNeedRefresh = true;
            startActivity(it);
        } else {// 登陆
            userName = PreferenceUtils.getInstance().getSettingStr("username","");
            userId = PreferenceUtils.getInstance().getSettingStr("user_userId","");
            phone = PreferenceUtils.getInstance().getSettingStr("phone","");
            email = PreferenceUtils.getInstance().getSettingStr("mail","");
            // Only user name and user ID are required; phone and email may be empty.
            if (StringUtil.isNullOrEmpty(userName)
                    || StringUtil.isNullOrEmpty(userId)) {
                NewToast.makeToast(getApplicationContext(), "请完善个人信息!",
                        3000).show();
            } else {
                // Whitespace-only input and input whose trimmed text equals emptyComment both get
                // the empty-content toast.
                if (StringUtil.isNullOrWhitespaces(commentInput.getText().toString())) {
                    NewToast.makeToast(getApplicationContext(), "评论内容不能为空!",
                            3000).show();
                    
                } else if (commentInput.getText().toString().trim().equals(emptyComment)) {
                    NewToast.makeToast(getApplicationContext(), "评论内容不能为空!",
                            3000).show();
                } else {
                    commentContent = commentInput.getText().toString();
                    CommentPostRequest commentPostRequest = new CommentPostRequest(
                            context, RequestFactory.SERVER_URL);
                    commentPostRequest.setManagerListener(new CommentPostListener(this));
                    // CommentPostListener handles the reply; the input is not cleared here.
                    commentPostRequest.startManager(buildCommentRequestBody());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only loggedIn and userId are refreshed; the other user fields wait for submitComment,
        // and the comment list is not reloaded.
        if (isNeedRefresh) {
            loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login", false);
            if(!loggedIn){
                userId = "";
            }else{
                userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
            }
        }
    }
}
