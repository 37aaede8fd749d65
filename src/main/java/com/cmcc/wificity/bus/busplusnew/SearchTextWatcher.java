/*
 * Drives the place search on the transfer input screen as text changes. Blank text shows the saved
 * input history from SmartBusInputDb in resultList. Other text starts a city search in
 * BusPlusHelper.cityName for the first page of 20; this only issues the request and leaves
 * resultList untouched here.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.cmcc.wificity.bus.busplusnew.adapter.PoiListAdapter;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusInputDb;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.smartbus.SmartBusMainActivity;

final class SearchTextWatcher implements TextWatcher
{
    final SmartBusTransferInputActivity activity;
    SearchTextWatcher(SmartBusTransferInputActivity come)
    {
        activity = come;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Whitespace-only text counts as blank, so clearing the field or typing spaces returns to
        // the history list.
        if (text == null || "".equals(text.toString().trim()))
        {
            activity.resultList.setAdapter(new PoiListAdapter(activity
                    .getActivity(), null,
                    SmartBusInputDb.getSharedInstance(
                            activity.getApplicationContext()).queryAll()));
            return;
        }
        // The search only runs while SmartBusMainActivity has an instance; otherwise typing does
        // nothing.
        if ((SmartBusMainActivity.getInstance()) != null)
        {
            String cityName = BusPlusHelper.cityName;
            // drop latin letters typed while composing pinyin
            String searchValue = text.toString().replaceAll("[A-Za-z]+", "");
            // Exceptions from starting the search are printed and swallowed, so the list keeps
            // whatever it showed before.
            try
            {
                activity.poiSearch
                    .searchInCity((new PoiCitySearchOption())
                            .city(cityName).keyword(searchValue)
                            .pageCapacity(20).pageNum(0));
                
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
