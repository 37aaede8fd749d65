/*
 * Holds a train timetable entry parsed from JSON, or acts as a holder for one parsed entry or a
 * list of them. The JSONObject constructor maps one train's fields and formats the duration,
 * distance and prices as display strings. The JSONArray constructor parses each element that way
 * into trainInfos. The (JSONObject, int) constructor puts a "train" object into temp for type 0,
 * or a "list" array into trainInfos for type 1; any other type leaves both as they were.
 */
package com.cmcc.wificity.activity.userinfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainInfo  implements Serializable {
	public String trainCode;
	public String startTime;
	public String endTime;
	public String takeTime;
	public String fromStation;
	public String toStation;
	public String secondprice;
	public String firstprice;
	public String trainType;
	public String trainNo;
	public String distancestr;
	public TrainInfo temp;
	public ArrayList<TrainInfo> trainInfos = new ArrayList<TrainInfo>();

	public TrainInfo() {
	}

	/**
	 * Elements that are not objects come back null from optJSONObject; they still produce an
	 * entry, with all fields null, which is added to the list.
	 */
	public TrainInfo(JSONArray  jsonObject) {
		for(int i=0;i<jsonObject.length();i++){
			JSONObject job = jsonObject.optJSONObject(i);
		    TrainInfo temp=new TrainInfo(job);
		    trainInfos.add(temp);
		}
	}

	public TrainInfo(JSONObject jsonObject) {
		if (jsonObject != null) {
			// trainCode and trainNo both come from "no".
			trainCode = jsonObject.optString("no");
			trainNo = jsonObject.optString("no");
			fromStation = jsonObject.optString("startstation");
			toStation = jsonObject.optString("endstation");
			startTime = jsonObject.optString("starttime");
			endTime = jsonObject.optString("endtime");
			takeTime = FormatTime(jsonObject.optInt("yunxing",0));
			distancestr=FormatDistance(jsonObject.optInt("licheng",0));
			trainType = jsonObject.optString("type");
			// The first price is the hard-seat fare. The second prefers the hard-sleeper
			// middle-berth fare, then the soft-seat fare. Each shows "--" when no usable value is
			// present.
			if(!isNull(jsonObject.optString("yzprice"))){
				firstprice="硬座￥"+jsonObject.optString("yzprice");
			}else{
				firstprice="--";
			}
			if(!isNull(jsonObject.optString("ywzprice"))){
				secondprice="硬卧中￥"+jsonObject.optString("ywzprice");
			}else if(!isNull(jsonObject.optString("rzprice"))){
				secondprice="软座￥"+jsonObject.optString("rzprice");
			}else{
				secondprice="--";
			}
			
		}
	}
	
	public TrainInfo(JSONObject jsonObject,int type) {
		    if(type==0){
		    	jsonObject=jsonObject.optJSONObject("train");
		    	temp=new TrainInfo(jsonObject);
		    }
		   if(type==1){
			   JSONArray  jsonObjects = jsonObject.optJSONArray("list");
			   TrainInfo trainInfo=new TrainInfo(jsonObjects);
			   trainInfos=trainInfo.trainInfos;
		   }
	}
	
	
	/**
	 * Treats null, empty, the text "null" and "0" as missing, so a price of "0" is shown as "--".
	 */
	private boolean isNull(String str){
		if(str==null||"null".equals(str)||"0".equals(str)||str.length()==0){
			return true;
		}
		return false;
	}
	
	/**
	 * Converts minutes to text. Zero or less gives "-", and 1 to 60 gives minutes only (60 stays
	 * "60分钟"). Above 60 it splits into hours and minutes, so 135 gives "2小时15分钟".
	 */
	private String FormatTime(int time) {
        String timeStr = "-";
        if (time <= 0) {
            return timeStr;
        } else if (time > 60) {
            int minitue = time % 60;
            int hour = (time-minitue) / 60;
            timeStr = Integer.toString(hour) + "小时" + Integer.toString(minitue) + "分钟";
        } else {
            timeStr = Integer.toString(time)+ "分钟";
        }

        return timeStr;
    }
	
	/**
	 * Positive distances get a kilometre suffix, so 320 gives "320公里"; zero or less gives "-".
	 */
	private String FormatDistance(int distance) {
        String distanceStr = "-";
        if (distance <= 0) {
            return distanceStr;
        }else {
        	distanceStr=Integer.toString(distance)+"公里";
        }
        return distanceStr;
	}
	
}
