/*
 * Builds HTTP request bodies for the bus service calls. Most methods produce a JSON envelope with
 * "serviceName", "callType" "001" and a nested "params" object, sent as a UTF-8 StringEntity. The
 * user-page and forum-topic methods build URL-encoded UTF-8 forms instead, and transferTimesBody
 * sends a bare JSON array. User id, area code and channel come from AppSettings, the device code
 * from DeviceInfo and the remaining shared values from BusPlusHelper. On a JSON or encoding
 * exception each method prints the stack trace and returns null, so callers must be ready for a
 * null entity.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBusTime;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBodies {
    
    /**
     * 全量线路及站点列表
     */
    public static HttpEntity lineAndNodeListBody() {
        // A page size of 10000 on page 1 requests up to 10000 entries in a single page; all three
        // params are sent as JSON strings.
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("serviceName", "cqcitybus_list_lineandnode_req");
            jobj.put("callType", "001");
            JSONObject params = new JSONObject();
            params.put("type", "0");
            params.put("pageSize", "10000");
            params.put("currentPage", "1");
            jobj.put("params", params);
            return new StringEntity(jobj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 全量产品或活动列表
     */
    public static HttpEntity applyListBody(Context context) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("serviceName", "mkt_applty_list_req");
            jobj.put("callType", "001");
            JSONObject params = new JSONObject();
            // An absent "user_userId" setting sends an empty string; prizeId, ltyId, pageSize and
            // currentPage are always sent empty.
            params.put("userId", AppSettings.getInstance().getString("user_userId", ""));
            params.put("prizeId", "");
            params.put("ucode", DeviceInfo.getUcode(context));
            params.put("appId", BusPlusHelper.appId);
            params.put("ltyId", "");
            params.put("appPage", "1");
            params.put("pageSize", "");
            params.put("currentPage", "");
            jobj.put("params", params);
            return new StringEntity(jobj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 分享接口
     */
    public static HttpEntity shareDetailBody(Context context, String mktId) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("serviceName", "mkt_share_detail_req");
            jobj.put("callType", "001");
            JSONObject params = new JSONObject();
            params.put("userId", AppSettings.getInstance().getString("user_userId", ""));
            params.put("mktId", mktId);
            params.put("ucode", DeviceInfo.getUcode(context));
            jobj.put("params", params);
            // The full body, including user id and device code, is logged at error level before
            // the entity is built.
            Log.e("BUSPLUS", "JSON_share=" + jobj.toString());
            return new StringEntity(jobj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 用户空间
     */
    public static HttpEntity userPageForm(String userId, int page) {
        // page is sent as its decimal text, so page 2 becomes "2"; pageSize is converted from
        // BusPlusHelper.pageSize the same way.
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("is_ios", "0"));
        values.add(new BasicNameValuePair("userId", userId));
        values.add(new BasicNameValuePair("page", page + ""));
        values.add(new BasicNameValuePair("pageSize", BusPlusHelper.pageSize + ""));
        UrlEncodedFormEntity urlEntity = null;
        try {
          // Stays null if UTF-8 encoding is rejected, and that null is what the method returns.
          urlEntity = new UrlEncodedFormEntity(values, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEntity;
    }
    
    /**
     * 用户空间
     */
    public static HttpEntity userPageForm2(String userId2, int page) {
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("is_ios", "0"));
        // The userId field comes from BusPlusHelper.getUserId(), not from the argument; the
        // argument is sent separately as userId2.
        values.add(new BasicNameValuePair("userId", BusPlusHelper.getUserId()));
        values.add(new BasicNameValuePair("userId2", userId2));
        values.add(new BasicNameValuePair("page", page + ""));
        values.add(new BasicNameValuePair("pageSize", BusPlusHelper.pageSize + ""));
        UrlEncodedFormEntity urlEntity = null;
        try {
          urlEntity = new UrlEncodedFormEntity(values, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEntity;
    }
    
    public static HttpEntity myJoinBody(String ltyId, Context context) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("serviceName", "mkt_applty_myJoin_req");
            jobj.put("callType", "001");
            JSONObject params = new JSONObject();
            params.put("userId", AppSettings.getInstance().getString("user_userId", ""));
            params.put("ltyId", ltyId);
            params.put("ucode", DeviceInfo.getUcode(context));
            params.put("ip", BusPlusHelper.getLocalIp());
            // areaCode falls back to "500000" and channelId to BusPlusHelper.cityCode when those
            // settings are absent. phoneSysVer prefixes the platform release with "android",
            // giving "android4.4" for release 4.4.
            params.put("areaCode", AppSettings.getInstance().getString("curr_citycode", "500000"));
            params.put("phoneVer", Build.MODEL);
            params.put("phoneSysVer", "android" + Build.VERSION.RELEASE);
            params.put("ua", "");
            params.put("channelId", AppSettings.getInstance().getString("channel_id", BusPlusHelper.cityCode));
            jobj.put("params", params);
            // As with the share body, the whole JSON is logged at error level.
            Log.e("BUSPLUS", "JSON=" + jobj.toString());
            return new StringEntity(jobj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static HttpEntity myJoinHistoryBody(Context context, String ltyId) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("serviceName", "mkt_lty_myJoinHis_list_req");
            jobj.put("callType", "001");
            JSONObject params = new JSONObject();
            // userId is always sent empty here, unlike myJoinBody, which reads it from settings.
            params.put("userId", "");
            params.put("ucode", DeviceInfo.getUcode(context));
            params.put("ip", BusPlusHelper.getLocalIp());
            params.put("areaCode", AppSettings.getInstance().getString("curr_citycode", "500000"));
            params.put("phoneVer", Build.MODEL);
            params.put("phoneSysVer", "android" + Build.VERSION.RELEASE);
            params.put("ua", "");
            params.put("channelId", AppSettings.getInstance().getString("channel_id", BusPlusHelper.cityCode));
            
            // hitMode, pageSize and currentPage go out as JSON numbers while showType is a string,
            // so the server sees 1, 100 and 0 unquoted. currentPage starts at 0 here, whereas
            // lineAndNodeListBody sends "1".
            params.put("hitMode", 1);
            params.put("showType", "2");
            params.put("pageSize", 100);
            params.put("currentPage", 0);
            params.put("ltyId", ltyId);
            jobj.put("params", params);
            return new StringEntity(jobj.toString(), HTTP.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 话题列表
     */
    public static HttpEntity forumTopicForm(boolean topicView, int page) {
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        // forumId is taken from BusPlusHelper.cmsVersion; topicView becomes "1" when true and "0"
        // otherwise.
        values.add(new BasicNameValuePair("forumId", BusPlusHelper.cmsVersion));
        if (topicView) {
            values.add(new BasicNameValuePair("topicView", "1"));
        } else {
            values.add(new BasicNameValuePair("topicView", "0"));
        }
        values.add(new BasicNameValuePair("is_ios", "0"));
        values.add(new BasicNameValuePair("page", page + ""));
        values.add(new BasicNameValuePair("pageSize", BusPlusHelper.pageSize + ""));
        UrlEncodedFormEntity urlEntity = null;
        try {
            urlEntity = new UrlEncodedFormEntity(values, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEntity;
    }
    
    /**
     * Produces a top-level JSON array, not the service envelope, with one object per non-null
     * entry holding the four fields that TransferTimeParser reads back from each response element.
     * It returns null when the list is null, empty or only nulls, which is the same value returned
     * on an exception.
     */
    public static HttpEntity transferTimesBody(List<SmartBusTransferBusTime> times) {
        try {
            JSONArray arr = new JSONArray();
            SmartBusTransferBusTime sbtbt;
            if (null != times) {
                for (int i = 0;i < times.size();i++) {
                    sbtbt = times.get(i);
                    if (null != sbtbt) {
                        JSONObject obj = new JSONObject();
                        obj.put("id", sbtbt.getId());
                        obj.put("lineName", sbtbt.getLineName());
                        obj.put("getOnStation", sbtbt.getGetOnStation());
                        obj.put("getOffStation", sbtbt.getGetOffStation());
                        arr.put(obj);
                    }
                }
            }
            return arr.length() > 0 ? new StringEntity(arr.toString(), HTTP.UTF_8) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
