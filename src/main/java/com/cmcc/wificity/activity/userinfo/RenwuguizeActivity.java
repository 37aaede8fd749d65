/*
 * Shows the task rules: a fixed header of rule text above a list of RuleBean entries fetched from
 * the server. onCreate builds the list with its header and an empty adapter. It then posts the
 * body from getTicketJsonString to a RuleLoader whose listener holds this activity, and showRules
 * swaps in a new adapter when rules arrive.
 */
package com.cmcc.wificity.activity.userinfo;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.WicityBaseCommenActivity;
import com.cmcc.wificity.activity.userinfo.adapter.RuleAdapter;
import com.cmcc.wificity.activity.userinfo.bean.RuleBean;
import com.cmcc.wificity.activity.userinfo.loader.RuleLoader;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class RenwuguizeActivity extends WicityBaseCommenActivity{
	
	private ListView ruleListView;
	LayoutInflater inflater;
	
	private AbstractWebLoadManager.OnWebLoadListener<List<RuleBean>> loadListener = new RuleLoadListener(this);
	
	/**
	 * A null list is ignored and the current adapter stays; an empty list sets an empty adapter.
	 */
	final void showRules(List<RuleBean> aryRule) {
		if (null != aryRule) {
		    RuleAdapter adapterRule= new RuleAdapter(this, aryRule);
			ruleListView.setAdapter(adapterRule);
		}
	}
	
	/**
	 * Builds the JSON body for the rule query: page 1 with up to 200 rules. Any exception is
	 * swallowed and the empty string is returned, which is then sent as the request body.
	 */
	public String getTicketJsonString() {
		String str = "" ;
		try {
			JSONObject head = new JSONObject();
			head.put("method", "award.getRule");
			JSONObject body = new JSONObject();
			body.put("pageNo", "1");
			body.put("pageSize", "200");
			head.put("params", body);
			str = head.toString();
		} catch (Exception e) {
		}
		return str;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.younglife_ruleactivity);
        ruleListView=(ListView)findViewById(R.id.ruleListView);
        ruleListView.setDivider(getResources().getDrawable(R.drawable.young_list_divide));
        inflater = LayoutInflater.from(this);
		View headView = inflater.inflate(R.layout.younglife_rule_head, null);
		TextView  ruleTxt=(TextView)headView.findViewById(R.id.lifeTxt);
		ruleTxt.setText(R.string.ticketrule);
        // The header is added before any adapter is set, which older Android versions require. It
        // is passed as not selectable, so taps on it are ignored.
        ruleListView.addHeaderView(headView, null, false);
        ArrayList<RuleBean> aryRules = new ArrayList<RuleBean>();
        // An empty adapter is set at once so the header shows while the rules load.
        showRules(aryRules);
        TitleView title = (TitleView)findViewById(R.id.mulu_title);
		title.setTilte("任务规则");
		
		RuleLoader loader = new RuleLoader(this, AppConfig.LIUCHENG_SERVER_V20);
		try {
			// The UTF-8 StringEntity constructor declares UnsupportedEncodingException; if it
			// throws, the error is logged and no request is sent.
			StringEntity s = new StringEntity(getTicketJsonString(),"UTF-8");
	  	    loader.setManagerListener(loadListener);
	  	    loader.startManager(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
