/*
 * Backs a list of push messages that pages older entries from a server, stores each newly fetched
 * message locally and supports a selection mode. Each row shows the read state and title. In
 * selection mode it also shows a checkbox driven by the item's imgSta flag, which setCheckAt,
 * setAllChecked and getCheckList share. The filter narrows the list by read value, working from a
 * snapshot taken the first time getFilter is called, and rewrites the adapter's list in place.
 */
package org.elderen.client;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.db.MessageDbManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.AbstractAutoLoadOldAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.elderen.client.manager.GetMessageManager;

/**
 * 推送消息列表Adapter
 *
 */
public class PushMessageAdapter extends
        AbstractAutoLoadOldAdapter<PushMessage> implements Filterable {

    // 显示是否选择
    private int showCheck;
    /**
     * Rows are kept per position and reused instead of the convertView the list passes in. Weak
     * keys let the collector drop entries, after which a fresh row is inflated.
     */
    private WeakHashMap<Integer, View> map = new WeakHashMap<>();
    private LayoutInflater mInflater;
    /**
     * The list given to the constructor; the filter clears and refills it.
     */
    List<PushMessage> mFlightCities;
    private String mUrl;
    /**
     * Unfiltered copy made on the first getFilter call; items added to the list afterwards are not
     * in it.
     */
    List<PushMessage> tmpFlightCities;
    private Filter filter;
    private Context mContext;

    public PushMessageAdapter(Context context, List<PushMessage> lists) {
        super(context, lists);
        mInflater = LayoutInflater.from(context);
        this.mFlightCities = lists;
        this.mContext = context;
    }

    /**
     * showCheck 3 turns on the checkbox column in getView; url is the paging template used by
     * computeUrl.
     */
    public PushMessageAdapter(Context context, List<PushMessage> lists,
                              String url, int showCheck, int isAutoLoadOld) {
        super(context, lists);
        mInflater = LayoutInflater.from(context);
        this.mFlightCities = lists;
        this.mUrl = url;
        this.showCheck = showCheck;
    }

    @Override
    public String computeUrl(int currentLoadCount) {
        String newUrl = null;
        // Page size is fixed at 20, so a load count of 0 requests page 1, 20 requests page 2 and
        // 45 requests page 3.
        setAppCountPerPage(20);
        int CurrentPage = currentLoadCount / getAppCountPerPage() + 1;
        // mUrl must contain "&pageNo=", or substring throws. Everything from that point on is
        // dropped and replaced by the new page number.
        int startIndex = mUrl.indexOf("&pageNo=");
        String starString = mUrl.substring(0, startIndex);
        newUrl = starString + "&pageNo=" + CurrentPage;
        return newUrl;
    }

    public List<PushMessage> getCheckList() {
        List<PushMessage> mlist = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            PushMessage mCity = getItem(i);
            // Only flag value 1 counts as selected.
            if (mCity.getImgSta() == 1) {
                mlist.add(mCity);
            }
        }
        return mlist;
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken together with the filter, so later calls reuse both.
        if (filter == null) {
            tmpFlightCities = new ArrayList<PushMessage>();
            tmpFlightCities.addAll(mFlightCities);
            filter = new CityFilter(this);
        }
        return filter;
    }

    public int getShowCheck() {
        return showCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PushMessage UserMessage = getItem(position);

        convertView = map.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tools_list_item_new_message,
                    null);
        }
        ImageView checkimg = (ImageView) convertView
                .findViewById(R.id.message_del_check_ic);
        TextView title = (TextView) convertView
                .findViewById(R.id.message_item_title);
        TextView time = (TextView) convertView
                .findViewById(R.id.message_item_time);
        ImageView reIc = (ImageView) convertView
                .findViewById(R.id.message_item_iv);

        // Read value 1 gets the ts_ic icon and a gray title; any other value gets ts_read_ic and
        // black.
        if (UserMessage.getRead() == 1) {
            reIc.setImageResource(R.drawable.ts_ic);
            title.setTextColor(getContext().getResources().getColor(
                    R.color.gary));
        } else {
            reIc.setImageResource(R.drawable.ts_read_ic);
            title.setTextColor(Color.BLACK);
        }
        time.setText(UserMessage.getTime());
        title.setText(UserMessage.getTitle());

        // Outside selection mode every row shows an arrow. An imgSta other than 0 or 1 leaves the
        // icon as it was on the reused row.
        if (showCheck == 3) {
            if (UserMessage.getImgSta() == 0) {
                Log.d("TEXT", "UserMessage.getImgSta() == 0");
                checkimg.setImageResource(R.drawable.message_no_check);
            } else if (UserMessage.getImgSta() == 1) {
                Log.d("TEXT", "UserMessage.getImgSta() == 1");
                checkimg.setImageResource(R.drawable.checkbox_p);
            }
        } else {
            checkimg.setImageResource(R.drawable.arrow);
        }

        // Stored after binding so the next call for this position reuses the row.
        map.put(position, convertView);
        return convertView;
    }

    @Override
    public List<PushMessage> loadMoreItem(String url) {
        List<PushMessage> newMsgs = GetMessageManager.prserGetJSON(url);
        // A null or empty result becomes a new empty list rather than null.
        if (newMsgs != null && newMsgs.size() > 0) {
            WicityApplication.getWicityInstance();
            MessageDbManager localDB = MessageDbManager.getInstance();
            boolean isLogin = PreferenceUtils.getInstance().getSettingBool("is_login", false);
            String userid = PreferenceUtils.getInstance().getSettingStr("user_userId", null);
            String phone = PreferenceUtils.getInstance().getSettingStr("phone", null);
            String mail = PreferenceUtils.getInstance().getSettingStr("mail", null);
            for (int i = 0; i < newMsgs.size(); i++) {
                PushMessage nmsg = newMsgs.get(i);
                // Only unseen ids are inserted, with sendtime copied into time and user details
                // added only when logged in. The returned list still holds every fetched message,
                // duplicates included.
                if (!localDB.contains(nmsg.getId())) {
                    if (isLogin) {
                        nmsg.setUserid(userid);
                        nmsg.setMobnum(phone);
                        nmsg.setEmail(mail);
                    }
                    nmsg.setTime(nmsg.getSendtime());
                    localDB.insert(nmsg);
                }
            }
            return newMsgs;
        } else {
            return new ArrayList<PushMessage>();
        }
    }

    //把列表中对象的imgSta变化为参数
    public void setAllChecked(boolean isChecked) {

        int count = getCount();
        for (int i = 0; i < count; i++) {
            PushMessage mCity = getItem(i);
            // Null items from getItem are skipped.
            if (null != mCity) {
                if (isChecked) {
                    mCity.setImgSta(1);
                } else {
                    mCity.setImgSta(0);
                }
            }
        }
        //在更新_下内容后，记得调用这个方法通知Observer这里的内容已经更新了，这是BaseAdapter的方法
        notifyDataSetChanged();
    }

    public void setCheckAt(int position) {

        PushMessage mCity = getItem(position);
        if (null != mCity) {

            // Toggles between 0 and 1; any other value becomes 0.
            mCity.setImgSta(mCity.getImgSta() == 0 ? 1 : 0);
        }
        //在更新_下内容后，记得调用这个方法通知Observer这里的内容已经更新了，这是BaseAdapter的方法
        notifyDataSetChanged();
    }

    public void setShowCheck(int showCheck) {
        this.showCheck = showCheck;
    }

    public static class CityFilter extends Filter {

        final PushMessageAdapter adapter;

        public CityFilter(PushMessageAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() <= 0) {
                results.values = adapter.tmpFlightCities;
                results.count = adapter.tmpFlightCities.size();
            } else {
                List<PushMessage> keyWordFlightCities = new ArrayList<PushMessage>();
                String check = constraint + "";
                // Matches by substring of the read value's decimal text: constraint "1" keeps read
                // values 1 and 10, and "0" keeps 0 and 10.
                for (PushMessage city : adapter.tmpFlightCities) {
                    String read = city.getRead() + "";
                    if (read.contains(check)) {
                        keyWordFlightCities.add(city);
                    }
                }
                results.values = keyWordFlightCities;
                results.count = keyWordFlightCities.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // An empty result clears the list and invalidates the adapter instead of reporting a
            // change.
            if (results.count > 0) {
                adapter.mFlightCities.clear();
                // The cast holds because both branches of performFiltering store an ArrayList.
                adapter.mFlightCities
                        .addAll((ArrayList<PushMessage>) results.values);
                adapter.notifyDataSetChanged();
            } else {
                adapter.mFlightCities.clear();
                adapter.notifyDataSetInvalidated();
            }
        }
    }

}
