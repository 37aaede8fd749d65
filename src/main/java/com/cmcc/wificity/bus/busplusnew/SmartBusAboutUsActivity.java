/*
 * Shows the "about us" screen: onCreate inflates the layout, hides the header's right-hand area,
 * wires the back button and starts a ContentLoader on the about-us URL whose result goes to
 * loadCallback. The static helpers take the activity as an argument so that callback and listener
 * objects can show or hide the shared loading dialog, show toasts or start a share. The activity
 * adds itself to SmartBusMainActivity.activityList when created and removes itself both when
 * finishing and when destroyed.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.data.ContentLoader;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

/**
 * 关于我们
 */

public class SmartBusAboutUsActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private LinearLayout contentLayout;
    TextView aboutText;

    /**
     * Both addresses are BusPlusHelper.baseUrl with a query appended; only aboutUrl is passed to a
     * loader in this class.
     */
    private String aboutUrl = BusPlusHelper.baseUrl + "?c=admin_setting&m=aboutus";
    private String shareUrl = BusPlusHelper.baseUrl + "?c=admin_setting&m=share";

    private ResultCallback<String> aboutCallback = new AboutUsCallback(this);
    private ResultCallback<String> loadCallback = new AboutUsCallback2(this);

    /**
     * The finishing check keeps the dialog from being attached to a window that is already going
     * away.
     */
    static void showLoading(SmartBusAboutUsActivity activity) {
        if (!activity.getActivity().isFinishing()) {
            BusPlusHelper.showLoading(activity.getActivity(), "");
        }
    }

    static void showMessage(SmartBusAboutUsActivity activity, String message) {
        CustomToast.makeCustomToast(activity.getActivity(), message).show();
    }

    static void dismissLoading(SmartBusAboutUsActivity activity) {
        BusPlusHelper.dismissLoading();
    }

    void showLoadingDialog() {
        showLoading(this);
    }

    void dismissLoadingDialog() {
        dismissLoading(this);
    }

    void showToast(String message) {
        showMessage(this, message);
    }

    void handleShareData(String text) {
        shareToTimeline(this, text);
    }

    // 分享到微信朋友圈
    static void shareToTimeline(SmartBusAboutUsActivity activity, String text) {
        // The send intent names one target component in another package and is then wrapped in a
        // chooser titled "分享方式", so the subject "分享" and the given text travel as plain-text
        // extras.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享方式"));
    }

    @Override
    public void finish() {
        super.finish();
        // Paired with the add in onCreate; onDestroy removes the same object again, so the entry
        // is gone whichever of the two runs.
        SmartBusMainActivity.activityList.remove(getActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        SmartBusMainActivity.activityList.add(getActivity());
        backButton = (ImageView) findViewById(R.id.headLeftImg);
        contentLayout = (LinearLayout) findViewById(R.id.headRightLayout);
        contentLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(new FinishClickListener(this));
        aboutText = (TextView) findViewById(R.id.text_about);

        // The callback has to be set before execute() so that the loaded result reaches
        // loadCallback.
        ContentLoader loader = new ContentLoader(getActivity(), aboutUrl);
        loader.callback = loadCallback;
        loader.execute();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        SmartBusMainActivity.activityList.remove(getActivity());
        super.onDestroy();
    }

}
