/*
 * Lets the user search for places for a transfer route with the Baidu PoiSearch service. Text
 * changes in the input go to SearchTextWatcher, and taps on results go to
 * TransferItemClickListener. The activity itself receives search results: a successful search with
 * at least one place builds a list headed by a "我的位置" entry, followed by located results up to 20
 * entries in all, and shows it through PoiListAdapter. The PoiSearch instance is created in
 * onCreate and destroyed in onDestroy.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cmcc.wificity.bus.busplusnew.adapter.PoiListAdapter;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class SmartBusTransferInputActivity extends BaseFragmentActivity implements View.OnClickListener,
OnGetPoiSearchResultListener {

    private TextView backView;
    EditText searchInput;
    ListView resultList;
    private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    PoiSearch poiSearch = null; // 地图搜索

    @Override
    public void onClick(View v) {
        // Only the top back view is handled; it closes the activity.
        if (v != null) {
            switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.bus_plus_input_transfer);
        backView = (TextView) this.findViewById(R.id.top_back);
        backView.setOnClickListener(this);
        // 设置结果列表点击事件
        resultList = (ListView) this.findViewById(R.id.transfer_list);
        resultList.setOnItemClickListener(new TransferItemClickListener(this));

        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // 初始化地图搜索
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

    }

    @Override
    public void onResume() {
        // 开启定位
        BusPlusHelper.startLocation();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The search instance is destroyed and nulled so that no later call reaches a destroyed
        // PoiSearch.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result changes nothing. Only NO_ERROR is handled below, so any other
        // error also leaves the list as it was.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A fresh list is built on each successful result. The first entry has only a name and
            // an empty address, standing for the current position.
            poiInfos = new ArrayList<PoiInfo>();
            PoiInfo currentPoiInfo = new PoiInfo();
            currentPoiInfo.name = "我的位置";
            currentPoiInfo.address = "";
            poiInfos.add(currentPoiInfo);
            // When the search returns no places, the list built above is never attached, so the
            // view keeps its previous results.
            if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {

                // Places without a location are skipped. Counting starts at 1 for the
                // current-position entry, so at most 19 places follow it.
                for (int i = 0; i < result.getAllPoi().size(); i++) {
                    if (result.getAllPoi().get(i).location != null) {
                        poiInfos.add(result.getAllPoi().get(i));
                    }
                    if (poiInfos.size() >= 20) {
                        break;
                    }
                }
                PoiListAdapter poiListAdapter = new PoiListAdapter(getActivity(), poiInfos, null);
                resultList.setAdapter(poiListAdapter);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
