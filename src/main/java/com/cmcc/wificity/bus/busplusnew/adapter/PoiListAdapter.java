/*
 * Feeds a place-search list. Each row comes from a ready list of transfer beans or, when that list
 * is null, from a list of map search results that getBean converts on each call. Rows are built
 * once per position and kept in viewCache. getItem returns the same kind of converted bean that
 * getView renders.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

import java.util.List;
import java.util.WeakHashMap;

public final class PoiListAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> pois;
    private List<SmartBusTransferBean> beans;
    private LayoutInflater inflater;

    /**
     * Rows are keyed by position. getView reuses the cached row for its own position and ignores
     * the recycled convertView, so each position keeps its own view.
     */
    WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

    public PoiListAdapter(Context context, List<PoiInfo> pois, List<SmartBusTransferBean> beans) {
        this.context = context;
        this.pois = pois;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    /**
     * beans wins whenever it is non-null, even if pois is also set. A PoiInfo becomes a fresh bean
     * on every call, so edits to a returned bean are not kept. Returns null only when both lists
     * are null, and getCount reports 0 rows in that case.
     */
    private SmartBusTransferBean getBean(int i) {
        SmartBusTransferBean bean = null;
        if (beans != null) {
            bean = beans.get(i);
        } else if (pois != null) {
            PoiInfo info = pois.get(i);
            bean = new SmartBusTransferBean();
            bean.setName(info.name);
            bean.setAddress(info.address);

            // 第一项使用当前定位坐标
            if (i == 0) {
                // With pois [A, B], A gets BusPlusHelper's shared coordinates and B gets its own
                // location.
                bean.setLat(BusPlusHelper.latitude);
                bean.setLng(BusPlusHelper.longitude);
            } else {
                bean.setLat(info.location.latitude);
                bean.setLng(info.location.longitude);
            }
        }
        return bean;
    }

    @Override
    public final int getCount() {
        // Follows getBean's priority: 3 beans and 5 pois give 3 rows, and both lists null give 0.
        return beans != null ? beans.size() : (pois != null ? pois.size() : 0);
    }

    @Override
    public final Object getItem(int i) {
        return getBean(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SmartBusTransferBean bean = getBean(i);
        PoiHolder holder;
        view = viewCache.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.bus_plus_lay_list_item_result_poi, null);
            holder = new PoiHolder();
            holder.locationIcon = (ImageView)view.findViewById(R.id.img_bus_plus_location);
            holder.nameText = (TextView)view.findViewById(R.id.txt_search_poi_name);
            holder.addressText = (TextView)view.findViewById(R.id.txt_search_poi_address);
            view.setTag(holder);
        } else {
            holder = (PoiHolder)view.getTag();
        }
        // Only a row named exactly 我的位置 shows the location icon and a colored name. Other rows
        // hide the icon but keep its space, because they use INVISIBLE.
        if ("我的位置".equals(bean.getName())) {
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.nameText.setText(Html.fromHtml("<font color='#2d70b7'>" + bean.getName() + "</font>"));
        } else {
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.nameText.setText(bean.getName());
        }
        // The address view is touched only when the address has non-blank text. Otherwise it keeps
        // the visibility and text it was inflated with.
        if (bean.getAddress() != null && !"".equals(bean.getAddress().trim())) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(bean.getAddress());
        }
        viewCache.put(i, view);
        return view;
    }

}
