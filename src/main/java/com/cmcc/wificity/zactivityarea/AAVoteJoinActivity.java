/*
 * Runs the sign-up (or edit) form for one activity entry. onCreate checks the saved login flag,
 * reads tplId, actId and voteId from the Intent, and shows one of three template forms. If voteId
 * is set, it loads the existing entry so fillForm can populate it. Picture slots are filled
 * through a chain of activity results: gallery or camera, then crop, then the save-picture screen.
 * The shared fields picIndex and targetImageView tell that chain which slot receives the result.
 * submitForm checks the visible template's fields, copies them into the String fields, and posts
 * buildJoinJson().
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.cqcity.busmaster.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.views.menu.PopupAction;
import com.cmcc.wificity.views.menu.PopupDialogFactory;
import com.cmcc.wificity.zactivityarea.bean.AADetailVoteInfoBean;
import com.cmcc.wificity.zactivityarea.bean.PicBean;
import com.cmcc.wificity.zactivityarea.bean.SchoolBean;
import com.cmcc.wificity.zactivityarea.request.CommentPostRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylalix.wicity.core.StorageUtil;
import com.cylalix.wicity.core.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AAVoteJoinActivity extends Activity implements View.OnClickListener{
	/**
	 * Last bitmap returned by the save-picture step (request code 4). Being static, one value is
	 * shared by every instance of this activity.
	 */
	private static Bitmap cropBitmap;
	private TextView titleView;
	private ImageButton rightButton;
	/**
	 * Holds the camera output file or the picked gallery URI between the steps of the picture
	 * chain. onSaveInstanceState keeps it so it survives the activity being recreated while the
	 * camera runs.
	 */
	private Uri imageUri;
	/**
	 * Set by onClick to the tapped picture slot; case 4 of onActivityResult draws the returned
	 * bitmap into it.
	 */
	private ImageView targetImageView;
	private ImageView picView1;
	private ImageView picView2;
	private ImageView picView3;
	private ImageView picView4;
	private ImageView picView5;
	private PicBean picBean;
	TextView schoolTpl3View;
	TextView schoolTpl1View;
	TextView schoolTpl2View;
	private EditText nameTpl3Edit;
	private EditText nameTpl1Edit;
	private EditText nameTpl2Edit;
	private EditText homeEdit;
	private EditText ageEdit;
	private EditText interestEdit;
	private EditText introduceEdit;
	private EditText communityProfileEdit;	//社团简介
	private EditText declarationEdit;	//宣言
	private EditText theNumberEdit;//成员数量
	private EditText photographerEdit;
	private EditText photoProfileEdit;
	TextView foundingTimeView;
	TextView photoTimeView;
	
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	/**
	 * Selects the form template (AMSTPL001, 002 or 003). initViews, submitForm, buildJoinJson and
	 * fillForm all branch on it.
	 */
	private String tplId = "";
	private String actId = "";
	private String userId = "";
	/**
	 * When non-empty, onCreate requests the entry's details and buildJoinJson sends oper "2".
	 */
	String voteId = "";//赋值表示 编辑
	private String userName = "";
	private String phone = "";
	private String email = "";
	/**
	 * These String fields are filled from the views only inside submitForm, just before
	 * buildJoinJson reads them.
	 */
	private String sex;
	private String voteNameTpl1;
	private String voteNameTpl3;
	private String voteNameTpl2;
	private String schoolTpl3;
	private String schoolTpl1;
	private String schoolTpl2;
	private String home;
	private String age;
	private String interest;
	private String introduce;
	private String communityProfile;//社团简介
	private String declaration;	//宣言
	private String theNumber;//成员数量
	private String photographer;
	private String photoProfile;
	private String foundingTime;
	private String photoTime;

	private List<PopupAction> popupActions = new ArrayList<PopupAction>();
	/**
	 * Starts at the current time and seeds the date picker for both date fields.
	 */
	Calendar calendar = Calendar.getInstance();
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Five slots, matching imageViews by index; an empty string marks a slot with no picture.
	 */
	private List<String> picUrls = new ArrayList<String>();

	/**
	 * Slot 0–4 picked by the last picture tap; case 4 of onActivityResult writes the saved path
	 * here.
	 */
	private int picIndex = 0;
	List<SchoolBean> schools = new ArrayList<SchoolBean>();
	/**
	 * Item preselected when the school choice dialog opens.
	 */
	int selectedSchoolIndex = 0;
	
	private boolean loggedIn = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	Context context;
	ProgressDialog progressDialog;

	/**
	 * A new dialog is created only when none is showing, so repeated calls do not stack dialogs.
	 */
	static void showProgressDialog(AAVoteJoinActivity activity){
		if(activity.progressDialog == null || !activity.progressDialog.isShowing()){
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
		}
	}

	/**
	 * Only dismisses a dialog that exists and is showing, so it is harmless to call before any
	 * show.
	 */
	static void dismissProgressDialog(AAVoteJoinActivity activity){
		if(activity.progressDialog != null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * 成立时间和拍摄时间都显示当前选择的日期
	 */
	static void showSelectedDate(AAVoteJoinActivity activity){
		// The pattern gives a four-digit year and two-digit month and day with Chinese unit
		// characters. This text is exactly what submitForm later reads back and sends as the date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		activity.foundingTimeView.setText(format.format(activity.calendar.getTime()));
		activity.photoTimeView.setText(format.format(activity.calendar.getTime()));
	}
	
     /**
      * Wraps actId and voteId in the service envelope (serviceName, callType, nested params) as a
      * UTF-8 entity. Returns null if building the JSON or encoding fails.
      */
     private HttpEntity buildVoteDetailEntity() {
  		JSONObject params = new JSONObject();
  		try {
  			params.put("serviceName", "ams_vote_item_detail_req");
  			params.put("callType", "001");
  			JSONObject param  = new JSONObject();
			param.put("actId", actId);
			param.put("voteId", voteId);
			params.put("params", param);
  			return new StringEntity(params.toString(), "UTF-8");
  		} catch (JSONException e) {
  			e.printStackTrace();
  		} catch (UnsupportedEncodingException e) {
  			e.printStackTrace();
  		}
  		return null;
  	}
     /**
      * Needs tplId already set, which onCreate does first. Every handler that touches these views
      * relies on this having run.
      */
     private void initViews(){
 		titleView = ((TextView)(findViewById(R.id.titleText)));
		titleView.setText("报名");
 		findViewById(R.id.btn_title_left).setOnClickListener(new TitleBackClickListener(this));
 		
 		
 		rightButton = (ImageButton) findViewById(R.id.btn_title_right);
 		rightButton.setBackgroundResource(R.drawable.tt_share_btn);
 		rightButton.setVisibility(View.VISIBLE);
 		rightButton.setOnClickListener(new TitleRightClickListener(this));
 		
 		
 		picView1 = (ImageView)findViewById(R.id.pic_1);
 		picView2 = (ImageView)findViewById(R.id.pic_2);
 		picView3 = (ImageView)findViewById(R.id.pic_3);
 		picView4 = (ImageView)findViewById(R.id.pic_4);
 		picView5 = (ImageView)findViewById(R.id.pic_5);
 		
 		picView1.setOnClickListener(this);
 		picView2.setOnClickListener(this);
 		picView3.setOnClickListener(this);
 		picView4.setOnClickListener(this);
 		picView5.setOnClickListener(this);
 		
 		imageViews.add(picView1);
 		imageViews.add(picView2);
 		imageViews.add(picView3);
 		imageViews.add(picView4);
 		imageViews.add(picView5);
 		
 		//5张图片各占一个位置，初始为空
 		for(int i = 0; i < 5; i ++){
 			picUrls.add(i,"");
 		}
 		
 		// List order is the order of the entries in the picture-source menu.
 		popupActions.add(new PopupAction(R.string.choose_from_camera, R.layout.aa_pop_menu_item));
 		popupActions.add(new TemplateOneItemEntry(this,R.string.choose_from_gallery, R.layout.aa_pop_menu_item));
 		popupActions.add(new TemplateTwoItemEntry(this,R.string.choose_from_album, R.layout.aa_pop_menu_item));
 		popupActions.add(new PopupAction(R.string.get_detail_addr, R.layout.aa_pop_menu_item));

 		//根据模板显示对应的表单
 		if("AMSTPL001".equals(tplId)){
 			findViewById(R.id.tpl01).setVisibility(View.VISIBLE);
 			findViewById(R.id.tpl03).setVisibility(View.GONE);
 			findViewById(R.id.tpl02).setVisibility(View.GONE);
 		}else if("AMSTPL003".equals(tplId)){
 			findViewById(R.id.tpl01).setVisibility(View.GONE);
 			findViewById(R.id.tpl03).setVisibility(View.VISIBLE);
 			findViewById(R.id.tpl02).setVisibility(View.GONE);
 		}else if("AMSTPL002".equals(tplId)){
 			findViewById(R.id.tpl01).setVisibility(View.GONE);
 			findViewById(R.id.tpl03).setVisibility(View.GONE);
 			findViewById(R.id.tpl02).setVisibility(View.VISIBLE);
 		}else{
 			findViewById(R.id.tpl01).setVisibility(View.GONE);
 			findViewById(R.id.tpl03).setVisibility(View.GONE);
 			findViewById(R.id.tpl02).setVisibility(View.GONE);
 		}
 		schoolTpl3View =(TextView)findViewById(R.id.join_school_tpl3);
 		schoolTpl1View =(TextView)findViewById(R.id.join_school_tpl1);
 		schoolTpl2View =(TextView)findViewById(R.id.join_school_tpl2);
 		
 		schoolTpl3View.setOnClickListener(this);
 		schoolTpl1View.setOnClickListener(this);
 		schoolTpl2View.setOnClickListener(this);

 		nameTpl3Edit = ((EditText) findViewById(R.id.join_clazz_name_tpl3));
 		nameTpl1Edit = ((EditText) findViewById(R.id.join_my_name));

 		nameTpl2Edit = ((EditText) findViewById(R.id.join_clazz_name_tpl2));
 		
 		homeEdit = ((EditText) findViewById(R.id.join_hometown));
 		ageEdit = ((EditText) findViewById(R.id.join_age));
 		interestEdit = ((EditText) findViewById(R.id.join_interest));
 		introduceEdit = ((EditText) findViewById(R.id.join_introduce));
 		maleRadio = ((RadioButton) findViewById(R.id.join_male));
 		femaleRadio = ((RadioButton) findViewById(R.id.join_female));

 		communityProfileEdit = ((EditText) findViewById(R.id.join_info3));
 		declarationEdit = ((EditText) findViewById(R.id.join_delcara3));
 		theNumberEdit = ((EditText) findViewById(R.id.join_number3));

 		photographerEdit = ((EditText) findViewById(R.id.join_photographer_tpl2));
 		photoProfileEdit = ((EditText) findViewById(R.id.join_info2));
 		
 		foundingTimeView = (TextView) findViewById(R.id.join_setup_time);
 		photoTimeView = (TextView) findViewById(R.id.join_photo_time);
 		
 		photoTimeView.setOnClickListener(this);
 		foundingTimeView.setOnClickListener(this);

     }
     /**
      * oper is "1" for a new entry and "2" when voteId is set. Only the keys of the current
      * template are added. Returns null for an unknown template or a JSON error.
      */
     private String buildJoinJson(){
  		JSONObject params = new JSONObject();
  		String oper = "1";
		if(StringUtil.isNullOrEmpty(voteId)){
			oper = "1";//表示 新增
		}else{
			oper = "2";//表示 编辑
		}
		try {
			params.put("actId", actId);
			params.put("userId", userId);
			params.put("userName", userName);
			params.put("phone", phone);
			params.put("email", email);
			params.put("oper", oper);//操作标识
			params.put("pics", buildPicsString());//最多五张图片
			if("AMSTPL001".equals(tplId)){
				params.put("voteName",voteNameTpl1);
				params.put("school", schoolTpl1);
				params.put("sex", sex);
				params.put("home", home);
				params.put("age", age);
				params.put("interest", interest);
				params.put("introduce", introduce);
			}else if("AMSTPL002".equals(tplId)){
				params.put("voteName",voteNameTpl2);
				params.put("school", schoolTpl2);
				params.put("photographer", photographer);
				params.put("photoTime", photoTime);
				params.put("photoProfile", photoProfile);
			}else if("AMSTPL003".equals(tplId)){
				params.put("voteName",voteNameTpl3);
				params.put("school", schoolTpl3);
				params.put("foundingTime", foundingTime);
				params.put("theNumber", theNumber);
				params.put("communityProfile", communityProfile);
				params.put("TheDeclaration", declaration);
			}else{
				return null;
			}
			return params.toString();
			
		} catch (JSONException e) {
  			e.printStackTrace();
  		}
  		return null;
  	}
     /**
      * Joins the five slots with ";" and keeps their positions. For example, slots a,"",c,"",""
      * build "a;;c;;;", and dropping the last character gives "a;;c;;".
      */
     private String buildPicsString(){
        	// 以 ；分隔 
        	String result = "";
     		for(int i = 0; i < 5 ; i++){
     			if(!StringUtil.isNullOrEmpty(picUrls.get(i))){
     				result += (picUrls.get(i)+";");
     			}else{
     				result += ";";
     			}
     		}
     		// The loop always appends at least five characters, so removing the trailing separator
     		// never fails.
     		result = result.substring(0,result.length()-1);
     		return result;
     }
 	/**
 	 * Asks for page 1 with a page size of 1000 so the whole school list arrives in one request.
 	 */
 	private static HttpEntity buildSchoolListEntity() {
  		JSONObject params = new JSONObject();
  		try {
  			params.put("serviceName", "ams_school_list_req");
			params.put("callType", "001");
			
			JSONObject param  = new JSONObject();
			param.put("pageSize", "1000");
			param.put("currentPage", "1");
			
			params.put("params", param);
  			return new StringEntity(params.toString(), "UTF-8");
  		} catch (JSONException e) {
  			e.printStackTrace();
  		} catch (UnsupportedEncodingException e) {
  			e.printStackTrace();
  		}
  		return null;
  	}

	/**
	 * Shows the menu built in initViews; picIndex and targetImageView must already be set by
	 * onClick.
	 */
	private void showPicSourceDialog(){
		PopupDialogFactory.createDialog(context, popupActions, R.drawable.dialog_pop);
	}

	/**
	 * 报名提交
	 */
	protected final void submitForm(){
		// The first picture is required. After that, the template's fields are checked in order,
		// and the first one that StringUtil.isNullOrWhitespaces rejects shows its toast and stops.
		// The request is sent only when every check passes.
		boolean validate = false;
		if (picUrls != null && picUrls.size() >0 &&!StringUtil.isNullOrEmpty(picUrls.get(0))) {
			if("AMSTPL001".equals(tplId)){
				voteNameTpl1 = nameTpl1Edit.getText().toString();
				if(!StringUtil.isNullOrWhitespaces(voteNameTpl1)){
					schoolTpl1 = schoolTpl1View.getText().toString();
					if(!StringUtil.isNullOrWhitespaces(schoolTpl1)){
						home = homeEdit.getText().toString();
						if(!StringUtil.isNullOrWhitespaces(home)){
							age = ageEdit.getText().toString();
							if(!StringUtil.isNullOrWhitespaces(age)){
								interest = interestEdit.getText().toString();
								if(!StringUtil.isNullOrWhitespaces(interest)){
									introduce = introduceEdit.getText().toString();
									if(!StringUtil.isNullOrWhitespaces(introduce)){
										//male or female
										if(maleRadio.isChecked()){
											sex = "男";
										}else{
											sex = "女";
										}
										validate = true;
									}else{
										NewToast.makeToast(context, "自我介绍不能为空", 3000).show();
									}
								}else{
									NewToast.makeToast(context, "兴趣不能为空", 3000).show();
								}
							}else{
								NewToast.makeToast(context, "年龄不能为空", 3000).show();
							}
						}else{
							NewToast.makeToast(context, "家乡不能为空", 3000).show();
						}
					}else{
						NewToast.makeToast(context, "学校不能为空", 3000).show();
					}
				}else{
					NewToast.makeToast(context, "名称不能为空", 3000).show();
				}
			} else if("AMSTPL002".equals(tplId)){
				voteNameTpl2 = nameTpl2Edit.getText().toString();
				if(!StringUtil.isNullOrWhitespaces(voteNameTpl2)){
					photographer = photographerEdit.getText().toString();
					if(!StringUtil.isNullOrWhitespaces(photographer)){
						schoolTpl2 = schoolTpl2View.getText().toString();
						if(!StringUtil.isNullOrWhitespaces(schoolTpl2)){
							// The time comes from the view text, i.e. the string formatted by the
							// date handling, not from calendar.
							photoTime = photoTimeView.getText().toString();
							if(!StringUtil.isNullOrWhitespaces(photoTime)){
								photoProfile = photoProfileEdit.getText().toString();
								if(!StringUtil.isNullOrWhitespaces(photoProfile)){
									validate = true;
								}else{
									NewToast.makeToast(context, "照片简介不能为空", 3000).show();
								}
								
							}else{
								NewToast.makeToast(context, "时间不能为空", 3000).show();
							}
						}else{
							NewToast.makeToast(context, "学校不能为空", 3000).show();
						}
					}else{
						NewToast.makeToast(context, "拍摄人不能为空", 3000).show();
					}
				}else{
					NewToast.makeToast(context, "名称不能为空", 3000).show();
				}
				
			}else if("AMSTPL003".equals(tplId)){
				voteNameTpl3 = nameTpl3Edit.getText().toString();
				if(!StringUtil.isNullOrWhitespaces(voteNameTpl3)){
					schoolTpl3 = schoolTpl3View.getText().toString();
					if(!StringUtil.isNullOrWhitespaces(schoolTpl3)){
						foundingTime = foundingTimeView.getText().toString();
						if(!StringUtil.isNullOrWhitespaces(foundingTime)){
							theNumber = theNumberEdit.getText().toString();
							if(!StringUtil.isNullOrWhitespaces(theNumber)){
								communityProfile = communityProfileEdit.getText().toString();
								if(!StringUtil.isNullOrWhitespaces(communityProfile)){
									declaration = declarationEdit.getText().toString();
									if(!StringUtil.isNullOrWhitespaces(declaration)){
										validate = true;
									}else{
										NewToast.makeToast(context, "参赛宣言不能为空", 3000).show();
									}
									
								}else{
									NewToast.makeToast(context, "社团 简介不能为空", 3000).show();
								}
							}else{
								NewToast.makeToast(context, " 成员数量不能为空", 3000).show();
							}
						}else{
							NewToast.makeToast(context, "成立时间不能为空", 3000).show();
						}
					}else{
						NewToast.makeToast(context, "学校不能为空", 3000).show();
					}
				}else{
					NewToast.makeToast(context, "名称不能为空", 3000).show();
				}
			}else{
				NewToast.makeToast(context, "数据丢失", 3000).show();
			}
		} else {
			NewToast.makeToast(context, "第一张图片不能为空", 3000).show();
		}
		if(validate){
			// Sends buildJoinJson() under the service name through RequestFactory;
			// JoinResultListener receives the response.
			CommentPostRequest request = new CommentPostRequest(context, RequestFactory.BASE_URL);
			JoinResultListener listener = new JoinResultListener(this);
			request.setManagerListener(listener);
			HttpEntity rentity = RequestFactory.buildRequest(
					"ams_vote_join_merge_req", buildJoinJson());

			
			request.startManager(rentity);
			
		}
	}
	/**
	 * Fills only the visible template's views. The female radio is checked only when sex equals
	 * the female string; anything else checks male.
	 */
	protected final void fillForm(AADetailVoteInfoBean info){
 		if("AMSTPL001".equals(tplId)){
 			nameTpl1Edit.setText(info.getVoteName());
 			schoolTpl1View.setText(info.getSchool());
 			if("女".equals(info.getSex())){
 				maleRadio.setChecked(false);
 				femaleRadio.setChecked(true);
			}else{
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
			}
 			homeEdit.setText(info.getHome());
 			ageEdit.setText(info.getAge());
 			interestEdit.setText(info.getInterest());
 			introduceEdit.setText(info.getIntroduce());
 		}else if("AMSTPL002".equals(tplId)){
 			nameTpl2Edit.setText(info.getVoteName());
 			schoolTpl2View.setText(info.getSchool());
 			photographerEdit.setText(info.getPhotographer());
 			photoTimeView.setText(info.getPhotoTime());
 			photoProfileEdit.setText(info.getPhotoProfile());
 		}else if("AMSTPL003".equals(tplId)){
 			nameTpl3Edit.setText(info.getVoteName());
 			schoolTpl3View.setText(info.getSchool());
 			foundingTimeView.setText(info.getFoundingTime());
 			theNumberEdit.setText(info.getTheNumber());
 			declarationEdit.setText(info.getTheDeclaration());
 			communityProfileEdit.setText(info.getCommunityProfile());
 		}
 		if(info.getPics() != null){
	 		// Java's split drops trailing empty strings, so "a;;c;;" yields [a,"",c] and slots 3
	 		// and 4 keep their empty value. Slot i maps to imageViews i.
	 		String[] pics = info.getPics().split(";");
	 		for(int i =0; i<pics.length;i++){
	 			picUrls.set(i, pics[i]);
	 			// Spaces are stripped before loading. An empty URL shows pic_default through the
	 			// showImageForEmptyUri option set in onCreate.
	 			imageLoader.displayImage(picUrls.get(i).replace(" ", ""),imageViews.get(i),displayOptions);
	 		}
 		}
     }

	/**
	 * Does nothing when the list is empty. SchoolChoiceListener handles the chosen index.
	 */
	protected final void showSchoolDialog() {
		if (schools != null && schools.size() > 0) {
			String[] schoolNames = new String[schools.size()];
			for (int i = 0; i < schools.size(); i++) {
				schoolNames[i] = schools.get(i).getSchoolName();
			}
	        new AlertDialog.Builder(this)
	        .setTitle("选择活动应用")
	        .setSingleChoiceItems(schoolNames, selectedSchoolIndex, new SchoolChoiceListener(this))
	        .show();
		}
	}
    /**
     * Request code 1; onActivityResult sends the picked image on to the crop step.
     */
    protected final void pickFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }
    /**
     * The camera writes to a timestamped file under external storage. Case 2 reads that file
     * through imageUri because it never uses the result Intent.
     */
    protected final void captureFromCamera(){
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        
        imageUri = Uri.fromFile(new File(StorageUtil.getExternalStorageDirectory(), "tmp_voteJoin_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            getImageByCamera.putExtra("return-data", true);
            startActivityForResult(getImageByCamera, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
	/* 
	 * 选取图片，拍照，截图的结果都在这里处理，
	 * 截图后交给保存页面，返回后显示图片并记录图片地址
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chain: 1 (gallery) and 2 (camera) go to crop (3); crop goes to the save screen (4); 4
        // records the path and shows the bitmap. Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// from gallery
                    // imageUri is updated to the gallery URI so case 3 passes it on as
                    // mImageCaptureUri.
                    imageUri = data.getData();
                    if (data.getData() != null) {
                        startPhotoZoom(data.getData());//启动截图
                    }
                    
                    break;
                case 2://from camera
                	startPhotoZoom(imageUri);
                    break;
                case 3: //cut
                	if (data != null) {
                		// Any exception while reading the crop extras is caught and reported with
                		// a toast instead of leaving the slot half set.
                		try{
	                        Bundle b = data.getExtras();
	                        if (b != null) { 
	                            Bitmap photo = (Bitmap)b.get("data");
	                            Intent intent = new Intent();
	                            
	                            intent.putExtra("mImageCaptureUri", imageUri);
	                            intent.putExtra("mBitmap", photo);
	                            intent.setClass(getApplicationContext(), AAJoinSavePictureActivity.class);
	                            startActivityForResult(intent, 4);
	                        }
	
                        }catch(Exception e){
                    		NewToast.makeToast(getApplicationContext(), getString(R.string.gettingyourimage), 3000).show();
                    		
                    	}
                	}
                    break;
                case 4://embellish pic
                	// picUrls[picIndex] takes the saved path, which is what buildPicsString later
                	// submits.
                	picBean = (PicBean) data.getSerializableExtra("picBean");
                	cropBitmap = (Bitmap) data.getParcelableExtra("mBitmap");
                	picUrls.set(picIndex, picBean.getPicPath());
                	if(cropBitmap != null && targetImageView != null){
                		targetImageView.setImageBitmap(cropBitmap);	
                	}
                	
                    break;
                    
            }
        }
    }
	@Override
	public void onClick(View view) {
		// Each picture tap records its slot index and target view before opening the menu, because
		// the result arrives asynchronously.
		switch(view.getId()){
			case R.id.pic_1:
				targetImageView = picView1;
				picIndex = 0;
				showPicSourceDialog();
				break;
			case R.id.pic_2:
				targetImageView = picView2;
				picIndex = 1;
				showPicSourceDialog();
				break;
			case R.id.pic_3:
				targetImageView = picView3;
				picIndex = 2;
				showPicSourceDialog();
				break;
			case R.id.pic_4:
				targetImageView = picView4;
				picIndex = 3;
				showPicSourceDialog();
				break;
			case R.id.pic_5:
				targetImageView = picView5;
				picIndex = 4;
				showPicSourceDialog();
				break;
			// Both date fields share one listener and the single calendar, which seeds the
			// picker's initial year, month and day.
			case R.id.join_photo_time:
			case R.id.join_setup_time:
				DatePickerDialogShower dpd = new DatePickerDialogShower(
	                   this,
	                   this,
	                   new DateSetListener(this),
	                       calendar.get(Calendar.YEAR),
	                       calendar.get(Calendar.MONTH),
	                       calendar.get(Calendar.DAY_OF_MONTH));
	                dpd.show();
				
				break;
			// Each tap on any school field fetches the list again; SchoolListResultListener
			// receives it.
			case R.id.join_school_tpl1:
			case R.id.join_school_tpl3:
			case R.id.join_school_tpl2:		
				com.cmcc.wificity.zactivityarea.manager.SchoolListManager manager = new com.cmcc.wificity.zactivityarea.manager.SchoolListManager(context, RequestFactory.BASE_URL);
				manager.setManagerListener(new SchoolListResultListener(this));
				manager.startManager(buildSchoolListEntity());
				
				break;
			default:
				break;
		}
		

	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps imageUri so the camera result can still find its output file after the activity is
		// recreated.
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
		setContentView(R.layout.aa_vote_join_activity_layout);
		context = this;
		
		// Without the saved login flag, the user is sent to the login screen and this activity
		// finishes.
		loggedIn = PreferenceUtils.getInstance().getSettingBool("is_login", false);
		if(!loggedIn){
			NewToast.makeToast(getApplicationContext(), "您没有登录无法使用该业务，请登录！", 3000).show();
			startActivity(new Intent(context,WicityValidationLoginActivity.class));
			finish();
		}else{
			userId = PreferenceUtils.getInstance().getSettingStr("user_userId", "");
			userName = PreferenceUtils.getInstance().getSettingStr("username", "");
			phone = PreferenceUtils.getInstance().getSettingStr("phone", "");
			email = PreferenceUtils.getInstance().getSettingStr("mail", "");
			// tplId and actId are required; voteId is optional and turns on edit mode.
			tplId = this.getIntent().getStringExtra("tplId");
			actId = this.getIntent().getStringExtra("actId");		
			voteId = this.getIntent().getStringExtra("voteId");
			if(StringUtil.isNullOrEmpty(tplId) || StringUtil.isNullOrEmpty(actId)){
				NewToast.makeToast(context, "数据丢失", 3000).show();
				finish();
			}else {
				// Only the three known templates proceed; any other id gets a toast and finishes.
				if("AMSTPL001".equals(tplId) || "AMSTPL002".equals(tplId) || "AMSTPL003".equals(tplId)){
					
					// Must be built before fillForm runs. Empty, failed and still-loading images
					// show pic_default, decoded as RGB_565.
					displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory()
					.cacheOnDisc()
					.showImageForEmptyUri(R.drawable.pic_default)
					.showImageOnFail(R.drawable.pic_default)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showStubImage(R.drawable.pic_default)
					.build();
					
					initViews();
					// Edit mode: the loaded details go to VoteDetailResultListener.
					if(!StringUtil.isNullOrEmpty(voteId)){
						com.cmcc.wificity.zactivityarea.manager.VoteDetailManager manager = new com.cmcc.wificity.zactivityarea.manager.VoteDetailManager(context, RequestFactory.BASE_URL);
						manager.setManagerListener(new VoteDetailResultListener(this));
						manager.startManager(buildVoteDetailEntity());
					}
				}else{
					NewToast.makeToast(context, "模版类型参数错误", 3000).show();
					finish();
				}
				
			}
			
		}
	}
	//截图
    public void startPhotoZoom(Uri uri) { 
        // Requests a 300x300 square crop with return-data, so the cropped bitmap comes back in the
        // "data" extra that case 3 reads.
        Intent intent = new Intent("com.android.camera.action.CROP"); 
        intent.setDataAndType(uri, "image/*"); 
        intent.putExtra("crop", "true"); 
        // aspectX aspectY 是宽高的比例 
        intent.putExtra("aspectX", 3); 
        intent.putExtra("aspectY", 3); 
        // outputX outputY 是裁剪图片宽高 
        intent.putExtra("outputX", 300); 
        intent.putExtra("outputY", 300); 
        intent.putExtra("return-data", true); 
        startActivityForResult(intent, 3); 
    } 
}
