/*
 * A transfer route input screen that keeps a start and an end SmartBusTransferBean. The start
 * begins as "我的位置" (my location), using BusPlusHelper's current coordinates. Picks from
 * SmartBusTransferInputActivity fill either side. Tapping the input area validates both sides,
 * saves the pair to SmartBusInputDb and opens TransferSearchResultActivity with names and
 * coordinates. updateData rebuilds the history list from the database, and history taps go through
 * openSavedRoute. onActivityCreated sets context and binds views, and updateData and onClick
 * depend on both having happened.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.cmcc.wificity.bus.busplusnew.SmartBusTransferInputActivity;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.cmcc.wificity.bus.smartbus.adapter.TransferHistoryAdapter;
import com.tytx.plugin.ProxyActivity;
import com.tytx.plugin.util.IntentUtils;

import java.util.List;

public final class TransferFragment extends SmartBusFragment implements View.OnClickListener {
    private View view;
    /**
     * Set to the host activity in onActivityCreated and cast to Activity by hideKeyboard, so it
     * must be an Activity. It is null before then.
     */
    Context context;
    private SmartBusTransferBean startBean;
    private SmartBusTransferBean endBean;

    private LinearLayout tipLayout;
    private RelativeLayout routeContainer;
    private TextView startText;
    private TextView endText;
    private ImageButton swapButton;

    private LinearLayout historyLayout;
    private ListView historyList;
    private TextView clearHistoryButton;
    private ImageView backButton;

    private RoutePlanSearch routeSearch = null;
    private TransferHistoryAdapter historyAdapter;

    private int lastResult = 0;
    /**
     * onActivityResult uses these to tell whether a picked place is the start or the end, so the
     * two values must differ.
     */
    private int startRequestCode = 1;
    private int endRequestCode = 2;
    private int mode = 1;

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     */
    final void hideKeyboard() {
        if (((Activity)this.context).getCurrentFocus() != null) {
            ((InputMethodManager)this.context.getSystemService("input_method"))
                .hideSoftInputFromWindow(((Activity)this.context).getCurrentFocus().getWindowToken(), 2);
        }
    }

    // Saves a route from the history list and opens its search result.
    static void openSavedRoute(TransferFragment fragment, SmartBusTransferBean bean) {
        SmartBusInputDb.getSharedInstance(fragment.context.getApplicationContext()).saveBean(bean);
        fragment.hideKeyboard();
        // Unlike onClick, this starts the result screen with fragment.startActivity, not through
        // ProxyActivity's remote activity.
        Intent intent = new Intent(fragment.context, TransferSearchResultActivity.class);
        intent.putExtra("startName", bean.getName());
        intent.putExtra("startLat", bean.getLat());
        intent.putExtra("startLng", bean.getLng());
        intent.putExtra("endName", bean.getEndName());
        intent.putExtra("endLat", bean.getEndLat());
        intent.putExtra("endLng", bean.getEndLng());
        fragment.startActivity(intent);
    }

    private void showToast(String msg) {
    	CustomToast.makeCustomToast(this.getHostActivity(), msg).show();
    }

    /**
     * Looks up views in this.view, so onCreateView must run first. Each call also replaces
     * startBean with a fresh my-location bean, which drops any chosen start place. It never sets
     * startText, so callers set the label themselves.
     */
    private void initViews() {
        this.backButton = (ImageView)this.view.findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        this.view.findViewById(R.id.iv_map).setVisibility(View.GONE);
        this.routeContainer = (RelativeLayout)this.view.findViewById(R.id.input_layout);
        this.routeContainer.setOnClickListener(this);

        this.tipLayout = (LinearLayout)this.view.findViewById(R.id.tip_Layout);
        this.tipLayout.setVisibility(View.VISIBLE);

        this.startText = (TextView)this.view.findViewById(R.id.t_start_place);
        this.endText = (TextView)this.view.findViewById(R.id.t_end_place);

        this.startText.setOnClickListener(this);
        this.endText.setOnClickListener(this);

        this.swapButton = (ImageButton)this.view.findViewById(R.id.btn_switch);
        this.swapButton.setOnClickListener(this);
        this.endText.requestFocus();

        // BusPlusHelper's coordinates are read at this moment. A later location fix doesn't reach
        // this bean until initViews runs again.
        startBean = new SmartBusTransferBean();
        startBean.setName("我的位置");
        startBean.setAddress("");
        startBean.setLat(BusPlusHelper.latitude);
        startBean.setLng(BusPlusHelper.longitude);

        this.historyLayout = (LinearLayout)this.view.findViewById(R.id.history_Layout);
        this.historyList = (ListView)this.view.findViewById(R.id.history_list);
        this.clearHistoryButton = (TextView)this.view.findViewById(R.id.tv_clear);

        this.clearHistoryButton.setOnClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout params on the XML root are not applied.
        this.view = inflater.inflate(R.layout.activity_input_search2, null);
        return this.view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 counts as a picked place, and the request code decides which side it
        // fills. A missing intent or "bean" extra leaves both the bean and its label unchanged.
        if (resultCode == 1) {
            if (requestCode == this.startRequestCode) {
                if (data != null) {
                    SmartBusTransferBean sdBean = (SmartBusTransferBean)IntentUtils.getExtra(data, "bean");
                    if (sdBean != null) {
                        this.startBean = sdBean;
                        this.startText.setText(this.startBean.getName());
                    }
                }
            } else if (requestCode == this.endRequestCode && data != null) {
                SmartBusTransferBean eBean = (SmartBusTransferBean)IntentUtils.getExtra(data, "bean");
                if (eBean != null) {
                    this.endBean = eBean;
                    this.endText.setText(this.endBean.getName());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void updateFromIntent(Intent data) {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getHostActivity();
        initViews();
    }

    @Override
    public final void updateData(Object param) {
        // Skipped until the fragment is attached and onActivityCreated has set context. Every call
        // that passes restarts location.
        if (isAttached() && this.context != null) {
            BusPlusHelper.startLocation();
            // Calls param.toString(), so param must not be null. The string "empty" resets the
            // form: the start goes back to my location and the end is cleared.
            if (param.toString().equals("empty")) {
                initViews();
                this.startText.setText(this.startBean.getName());
                this.endBean = null;
                this.endText.setText("");
            }
            final SmartBusInputDb db = SmartBusInputDb.getSharedInstance(this.context.getApplicationContext());
            // Each call builds a new adapter and click listener. A null or empty result hides the
            // whole history section.
            List<SmartBusTransferBean> sLists = db.queryAll();
            if (sLists != null && sLists.size() > 0) {
                this.historyLayout.setVisibility(View.VISIBLE);
                this.historyAdapter = new TransferHistoryAdapter(this.context, sLists);
                this.historyList.setAdapter(this.historyAdapter);
                this.historyList.setOnItemClickListener(new TransferItemClickListener(this));
            } else {
                this.historyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        SmartBusInputDb db;
        switch(v.getId()) {
        case R.id.iv_back:
            // The back arrow is passed on as button 0 when the remote activity implements
            // FragmentButtonListener. Otherwise the tap does nothing.
            if (ProxyActivity.getRemoteActivity(this.context) instanceof FragmentButtonListener) {
                ((FragmentButtonListener)ProxyActivity.getRemoteActivity(this.context)).onFragmentBtnClick(0);
            }
            break;
        case R.id.input_layout:
            "".equals(this.startText.getText().toString().trim());

            SmartBusTransferBean oBean;
            // Checks run in order: end, then start, then matching names. Each failure shows a
            // toast and leaves without saving or searching. For example, start "A" with end "A"
            // shows "起点和终点不能相同" (start and end can't be the same).
            if (this.endBean == null) {
                showToast("请输入终点");
                break;
            } else if (this.startBean == null) {
            	{
            		showToast("请输入起点");
                	break;
            	}
            } else if (this.startBean != null && this.endBean != null && this.startBean.getName().equals(this.endBean.getName())) {
                showToast("起点和终点不能相同");
                break;
            } else {
                // Both places are copied into one bean and saved as a single history entry. That
                // is why a history row holds a start and an end together for openSavedRoute.
                oBean = new SmartBusTransferBean();
                oBean.setAddress(this.startBean.getAddress());
                oBean.setName(this.startBean.getName());
                oBean.setLat(this.startBean.getLat());
                oBean.setLng(this.startBean.getLng());
                oBean.setEndName(this.endBean.getName());
                oBean.setEndAddress(this.endBean.getAddress());
                oBean.setEndLat(this.endBean.getLat());
                oBean.setEndLng(this.endBean.getLng());
                db = SmartBusInputDb.getSharedInstance(this.context.getApplicationContext());
                db.saveBean(oBean);
            }
            hideKeyboard();
            Intent intent;
            intent = new Intent(getHostActivity(), TransferSearchResultActivity.class);
            intent.putExtra("startName", this.startBean.getName());
            intent.putExtra("startLat", this.startBean.getLat());
            intent.putExtra("startLng", this.startBean.getLng());
            intent.putExtra("endName", this.endBean.getName());
            intent.putExtra("endLat", this.endBean.getLat());
            intent.putExtra("endLng", this.endBean.getLng());
            ProxyActivity.getRemoteActivity(getHostActivity()).startActivity(intent);
            break;
        // Deletes every saved route and hides the section. The list adapter keeps its old rows
        // until updateData runs again.
        case R.id.tv_clear:
            db = SmartBusInputDb.getSharedInstance(this.context.getApplicationContext());
            db.clearAll();
            this.historyLayout.setVisibility(View.GONE);
            break;
        // Both place fields open the same input activity. Only the request code tells
        // onActivityResult which bean the result replaces.
        case R.id.t_start_place:
            intent = new Intent(this.context, SmartBusTransferInputActivity.class);
            this.startActivityForResult(intent, this.startRequestCode);
            break;
        case R.id.t_end_place:
            intent = new Intent(this.context, SmartBusTransferInputActivity.class);
            this.startActivityForResult(intent, this.endRequestCode);
            break;
        case R.id.btn_switch:
            // Swaps start and end, and a null side moves across as null. For example, a set start
            // with an empty end gives an empty start and the old start as end. Both labels are
            // then redrawn from the beans, with "" for a null side.
            if (this.startBean != null) {
                oBean = this.startBean;
                if (this.endBean != null) {
                    this.startBean = this.endBean;
                } else {
                    this.startBean = null;
                }
                this.endBean = oBean;
            } else if (this.endBean != null) {
                this.startBean = this.endBean;
                this.endBean = null;
            } else {
                this.startBean = null;
                this.endBean = null;
            }

            if (this.startBean != null) {
                this.startText.setText(this.startBean.getName());
            } else {
                this.startText.setText("");
            }

            if (this.endBean != null) {
                this.endText.setText(this.endBean.getName());
            } else {
                this.endText.setText("");
            }
        }
    }
}
