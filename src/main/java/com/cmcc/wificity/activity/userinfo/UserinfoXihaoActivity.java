/*
 * Lets the user pick preferred areas from a string-array resource shown in a grid. Current choices
 * arrive as a comma-separated XIHAOS extra and leave as a comma-separated LIKE result when Back is
 * pressed. selectedAreaNames holds, by grid position, the chosen name or an empty string. Each
 * AreaBean's state, 1 for chosen and 0 for not, mirrors that slot.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.userinfo.adapter.AreaAdapter;
import com.cmcc.wificity.activity.userinfo.bean.AreaBean;

public class UserinfoXihaoActivity extends Activity{
	
	/**
	 * Has room for eight positions, so the area resource may list at most eight entries.
	 */
	String[] selectedAreaNames = {"", "", "", "", "", "", "", ""};
	private TextView emptyView;
	GridView gridView;
	AreaAdapter adapter;
	private String[] selectedNames;
	AreaBean[] areas;
	
	/**
	 * Joins the non-empty slots in grid order with commas and drops the trailing comma. Slots A,
	 * empty, C give "A,C", and nothing chosen gives an empty string. It always sets RESULT_OK
	 * before finishing.
	 */
	final void submitSelection() {
		String like="";
		for(int i=0;i<selectedAreaNames.length;i++){
			if(selectedAreaNames[i] != null && !selectedAreaNames[i].equals("")){
				like+= selectedAreaNames[i]+",";
			}
		}
		if(like != null && !like.equals("")){
			like=like.substring(0,like.lastIndexOf(","));
		}
		
		Intent mIntent = new Intent();
		mIntent.putExtra("LIKE",like);
		setResult(RESULT_OK, mIntent);
		finish();
	}

	/**
	 * Flips one area's state and its slot together, then builds a new adapter over the whole array
	 * so the grid redraws.
	 */
	static void toggleArea(UserinfoXihaoActivity activity, AreaBean area, int position) {
		if(area.getArea_state().intValue() == 0){
			activity.selectedAreaNames[position] = area.getAreaName();
			area.setArea_state(1);
		}else{
			activity.selectedAreaNames[position] = "";
			area.setArea_state(0);
		}
		activity.areas[position] = area;
		activity.adapter = new AreaAdapter(activity,0,activity.areas);
		activity.gridView.setAdapter(activity.adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.competition_activity_area);
		((TextView)findViewById(R.id.title_view)).setText("喜好选择");
		((ImageButton)findViewById(R.id.btn_back)).setOnClickListener(new BackButtonClickListener(
				this));
		String like=getIntent().getStringExtra("XIHAOS");
		// The condition accepts any non-null, non-empty value. A value with commas is split and
		// one without is taken whole. "," splits to an empty array, so nothing is preselected.
		if(like!=null && ((like.indexOf(",")!=-1 && !like.equals(""))|| like.indexOf(",")!=-1 && !like.equals(",")|| like.indexOf(",")==-1 && !like.equals(""))){
			try {
				if(like.indexOf(",") != -1){
					this.selectedNames =  like.split(",");
				}
				else if(!like.equals("")){
					String[] array_string = new String[1];
					array_string[0] = like;
					this.selectedNames = array_string;
				}
			} catch (Exception e) {
			}
		}
		String[] areas = getResources().getStringArray(R.array.xihao_activity_area);
		this.areas = new AreaBean[areas.length];
		for (int i = 0; i < areas.length; i++) {
			AreaBean area = new AreaBean();
			area.setArea_state(0);
			// An area starts chosen only if its name equals one of the incoming names exactly.
			if(this.selectedNames != null && this.selectedNames.length > 0){
				for(int j=0; j<this.selectedNames.length; j++){
					if(areas[i].equals(this.selectedNames[j])){
						area.setArea_state(1);
						break;
					}else{
						area.setArea_state(0);
			    	}
				}
			} 
			area.setAreaName(areas[i]);
			// Chosen areas are copied into their slots so an unchanged selection is submitted back
			// as it came.
			if(area.getArea_state()==1){
				selectedAreaNames[i]=area.getAreaName();
			}
			this.areas[i] = area;
		}
		
		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.area_gridview);
		adapter = new AreaAdapter(this,0,this.areas);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AreaItemClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back submits the selection as the activity result instead of only closing; other keys
		// get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			submitSelection();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
