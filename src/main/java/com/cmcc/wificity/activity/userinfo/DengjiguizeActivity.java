/*
 * Shows the grade rules: two fixed texts from string resources and a list of levels fetched from
 * the server. onCreate gives the list a header and an empty adapter first, then posts a
 * grade.query request through EmLevelLoader. The reply goes to DengjiguizeListener, which is built
 * on this activity. showLevels is package-visible so that the levels can be put into the list from
 * outside the class.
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
import com.cmcc.wificity.activity.userinfo.adapter.GradeLevelAdapter;
import com.cmcc.wificity.activity.userinfo.loader.EmLevelLoader;
import com.cmcc.wificity.activity.userinfo.bean.EmLevelBean;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.elderen.client.StringUtil;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 等级规则界面
 * 
 */
public class DengjiguizeActivity extends WicityBaseCommenActivity {
	private TextView tvOne;
	private TextView tvTwo;
	private ListView listView;
	LayoutInflater mInflater;
	/**
	 * 实例化一个监听
	 */
	private AbstractWebLoadManager.OnWebLoadListener<List<EmLevelBean>> loadListener = new DengjiguizeListener(this);

	/**
	 * 展示等级列表
	 * @param levels
	 */
	final void showLevels(List<EmLevelBean> levels){
		// A null list leaves the current adapter in place. Each call builds a new
		// GradeLevelAdapter instead of updating the old one.
		if (levels != null) {
			GradeLevelAdapter adapter = new GradeLevelAdapter(DengjiguizeActivity.this, levels);
			listView.setAdapter(adapter);
		}
	}
	
	
	public String getTicketJsonString() {
		// If building the JSON fails, the empty string is returned and is still sent as the
		// request body.
		String jsonString = "";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "grade.query");
			JSONObject paramsObject = new JSONObject();
			// Only the first page of up to 20 levels is requested, and no later pages are asked
			// for here.
			paramsObject.put("pageNo", "1");
			paramsObject.put("pageSize", "20");
			jsonObject.put("params", paramsObject);
			jsonString = jsonObject.toString();
		} catch (Exception e) {
		}
		return jsonString;
	}
	
	/*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// This call must come before super.onCreate and setContentView, because window features
		// can't be requested once the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cqwifi_dengjiguize);
        listView = (ListView) findViewById(R.id.cqwifi_grade_list);
        listView.setDividerHeight(0);
        mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.cqwifi_dengji_listitem, null);
        TextView txt = (TextView) view.findViewById(R.id.cqwifi_grade_title);
        txt.setVisibility(View.VISIBLE);
        // The header is added with isSelectable false, so taps on it are not item clicks. It takes
        // position 0, which shifts every level's list position up by one.
        listView.addHeaderView(view, null, false);
        
        // An empty adapter is attached right away, so the header shows before the server answers.
        List<EmLevelBean> infos = new ArrayList<EmLevelBean>();
        showLevels(infos);
        TitleView titleView = (TitleView) findViewById(R.id.cqwifi_title_view);
        titleView.setTilte("等级规则");
        tvOne = (TextView) findViewById(R.id.cqwifi_dengjiguize_one_tv);
        tvTwo = (TextView) findViewById(R.id.cqwifi_dengjiguize_two_tv);
        // Both rule texts pass through StringUtil.ToDBC before they are displayed.
        tvOne.setText(StringUtil.ToDBC(getString(R.string.cqwifi_dengji_one)));
        tvTwo.setText(StringUtil.ToDBC(getString(R.string.cqwifi_dengji_two)));
        
        //发送请求所需要的参数
		EmLevelLoader loader = new EmLevelLoader(DengjiguizeActivity.this, AppConfig.BASE_URL);
		// Any failure while building the body is printed, and the screen keeps its empty list.
		try {
			StringEntity stringEntity = new StringEntity(getTicketJsonString(), "UTF-8");
			loader.setManagerListener(loadListener);
			loader.startManager(stringEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
