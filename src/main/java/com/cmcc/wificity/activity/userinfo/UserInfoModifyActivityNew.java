/*
 * Shows the signed-in user's profile and lets the user edit it. onCreate fills the views from
 * PreferenceUtils settings, and onClick sends each tapped row to a picker dialog, a child activity
 * or the save request. Child results return through onActivityResult, keyed by request code: 4 is
 * the city, 5 the signature, 6 the interests and 7 the profession. Codes 1, 3 and 2 form the
 * avatar chain: camera capture or gallery pick, then crop, then hand-off to
 * UserInfoSavePictureActivity. The save button passes an "account.updatepeople" JSON body, built
 * from the current fields, to BindPhoneManager. onResume re-reads mail, phone and username when
 * ActivityStack flags report that another screen changed them, and the activity stays in
 * ActivityStack lists from onCreate until onDestroy.
 */
package com.cmcc.wificity.activity.userinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.activity.bean.City;
import com.cmcc.wificity.activity.settings.BindEmailActivity;
import com.cmcc.wificity.activity.settings.BindMobileActivity;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.activity.userinfo.bean.UserTaskBean;
import com.cmcc.wificity.activity.userinfo.loader.AwardNotiManager;
import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.plus.core.views.WebImageView;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.views.menu.PopupAction;
import com.cmcc.wificity.views.menu.PopupDialogFactory;
import com.cmcc.wificity.zweather.FilghtCityListActivity;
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

public class UserInfoModifyActivityNew extends Activity implements View.OnClickListener
{
    private TextView usernameView;
    /**
     * Holds the camera output file or the gallery image chosen for the avatar. It is saved in
     * onSaveInstanceState, so the crop (code 1) and save (code 2) steps still have it if the
     * activity is recreated while the camera or cropper runs.
     */
    private Uri photoUri;
    private TextView phoneView;
    private TextView emailView;
    private LinearLayout avatarRow;
    private WebImageView avatarView;
    private LinearLayout signRow;
    private String username;
    private String phone;
    private String mail;
    private TextView signView;
    TextView genderView;
    private String userLoginBirthday;// 生日
    private String userLoginCity;// 常驻城市
    private String bloodType;// 血型
    String gender; // 性別
    private String maritalStatus;// 婚姻状况
    private String tokenId;
    private String userId;
    private String account;
    private String avatarUrl;
    private TextView cityView;
    TextView bloodView;
    TextView maritalView;
    TextView birthdayView;
    TextView nicknameView;
    // 性别框
    private LinearLayout genderRow;
    // 生日的框
    private LinearLayout birthdayRow;
    // 密保手机框
    private LinearLayout phoneRow;
    // 密保邮箱框
    private LinearLayout emailRow;
    private LinearLayout interestRow;
    private LinearLayout nicknameRow;
    ProgressDialog progressDialog;
    TextView interestsView;
    private TextView professionView;
    String interests; // 爱好
    String signName; // 签名
    String city;// 城市
    private String profession;// 职业
    /**
     * Blood type labels shown by the blood type picker, in this order.
     */
    String[] bloodTypeOptions = { "O", "A", "B", "AB" };
    /**
     * Indexed directly by the stored marital status number in onCreate, so "0" shows the first
     * entry and "2" shows the third.
     */
    String[] maritalOptions = { "未婚", "已婚", "离异" };
    /**
     * Starts at the current date and seeds the year, month and day of the birthday picker;
     * updateBirthdayText formats it into the birthday view.
     */
    Calendar birthdayCalendar = Calendar.getInstance();
    /**
     * Static, so the bitmap from the last onCreate that received an "mBitmap" extra is shared by
     * all instances. When it is non-null it is shown instead of the stored avatar URL.
     */
    private static Bitmap cachedAvatar = null;
    /**
     * Sent as "bloodtype" and "maritalstatus" in the update body; both stay null until a picker
     * sets them.
     */
    String bloodTypeValue = null;
    String maritalStatusValue = null;
    /**
     * Indexed by the stored gender number minus one, so "1" maps to the first entry, "2" to the
     * second and "3" to the third.
     */
    String[] genderOptions = { "男", "女", "保密" };
    private ImageButton saveButton;
    List<City> cities = null;
    /**
     * 编辑个人资料操作菜单对象
     */
    private List<PopupAction> optionItems = new ArrayList<PopupAction>();// 编辑图像
    private boolean unusedFlag = false;
    /**
     * Set by onResume when the stored username differs from the one loaded earlier. It makes
     * buildUserUpdateEntity include "nickname".
     */
    private boolean nicknameChanged = false;
    private String latestUsername;
    boolean profileChanged = false;
    /**
     * The listeners are built once per activity and get this activity. updateResultListener
     * receives the compNoti response and collectionListener receives the profile save response.
     */
    AbstractWebLoadManager.OnWebLoadListener<String[]> updateResultListener = new UserInfoModifyLoadListener(
            this);
    private AbstractWebLoadManager.OnWebLoadListener<CollectionResp> collectionListener = new UserInfoSaveListener(
            this);
    private AbstractWebLoadManager.OnWebLoadListener<List<UserTaskBean>> taskListListener = new UserTaskListener(
            this);

    /**
     * Creates a new cancelable loading dialog and stores it in progressDialog, replacing any
     * earlier reference; dismissProgress closes the one stored last.
     */
    void showProgress()
    {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.common_loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    void showToast(String message)
    {
        NewToast.makeToast(getApplicationContext(), message, 3000).show();
    }

    /**
     * Only sets profileChanged to true.
     */
    void markProfileChanged(boolean changed)
    {
        profileChanged = true;
    }

    /**
     * The null check allows a call before showProgress has ever run.
     */
    void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * 刷新显示框（邮箱、手机等）
     */
    private void refreshViews() {
        if (!phone.equals(""))
            phoneView.setText(phone);
        emailView.setText(StringUtil.isEmpty(mail) ? "无" : mail);
        usernameView.setText(username);
    }

    /**
     * Builds {"method":"account.updatepeople","params":{...}} as a UTF-8 string body. The birthday
     * comes from the view text, not a field, so it reflects the last picker choice. "nickname" is
     * added only after onResume sees a changed username. If JSON building or encoding fails, the
     * method returns null, and onClick passes that null to startManager.
     */
    private HttpEntity buildUserUpdateEntity()
    {
        JSONObject postJson = new JSONObject();
        try
        {
            postJson.put("method", "account.updatepeople");
            JSONObject innerJson = new JSONObject();
            innerJson.put("tokenId", tokenId);
            innerJson.put("gender", gender);
            innerJson.put("birthday", birthdayView.getText().toString());
            innerJson.put("bloodtype", bloodTypeValue);
            innerJson.put("maritalstatus", maritalStatusValue);
            innerJson.put("signName", signName);
            innerJson.put("interests", interests);
            innerJson.put("profession", profession);
            innerJson.put("city", city);
            if (nicknameChanged)
            {
                innerJson.put("nickname", username);
            }
            postJson.put("params", innerJson);
            return new StringEntity(postJson.toString(), "UTF-8");
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static, so it reads the token from preferences rather than the tokenId field and needs no
     * instance. It builds an "award.compNoti" request with a fixed ruleId and returns null on
     * failure.
     */
    static HttpEntity buildCompNotiEntity()
    {
        JSONObject postJson = new JSONObject();
        try
        {
            postJson.put("method", "award.compNoti");
            JSONObject innerJson = new JSONObject();
            PreferenceUtils pu = PreferenceUtils.getInstance();
            innerJson.put("tokenId", pu.getSettingStr("usertokenId", ""));
            innerJson.put("ruleId", "000002");
            postJson.put("params", innerJson);
            return new StringEntity(postJson.toString(), "UTF-8");
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    void requestCompNoti()
    {
        // The response goes to updateResultListener, the same listener object for every call.
        AwardNotiManager compNotiManager = new AwardNotiManager(this, AppConfig.serverUrl);
        compNotiManager.setManagerListener(updateResultListener);
        compNotiManager.startManager(buildCompNotiEntity());
    }

    // 生日、昵称、爱好均已填写
    boolean isProfileComplete()
    {
        // TextUtils.isEmpty treats null text as empty. nicknameView is the same view as
        // usernameView, since both are bound to nick_name_text, so the nickname check reads the
        // displayed username.
        return !TextUtils.isEmpty(birthdayView.getText()) && !TextUtils.isEmpty(nicknameView.getText())
                && !TextUtils.isEmpty(interestsView.getText());
    }

    void updateBirthdayText()
    {
        // The yyyy-MM-dd pattern turns, for example, year 1990 month index 2 day 5 into
        // "1990-03-05"; this text is what the save request sends as "birthday".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        birthdayView.setText(format.format(birthdayCalendar.getTime()));
    }

    protected final void takePhoto()
    {
        // The camera is asked to write to a timestamped jpg in the external storage root. photoUri
        // is set before launch because the code 1 result crops that file rather than reading
        // intent data.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        photoUri = Uri.fromFile(new File(StorageUtil
                .getExternalStorageDirectory(), "tmp_avatar_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        intent.putExtra("output", photoUri);

        try
        {
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e)
        {
            // If no camera app exists, the stack trace is printed and nothing else happens.
            e.printStackTrace();
        }
    }

    protected final void pickPhoto()
    {
        // The gallery result returns under request code 3, whose data URI becomes photoUri.
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int reqCode, int ret, Intent ins)
    {
        // The city result (code 4) is handled before the RESULT_OK check, so any returned intent
        // is applied whatever the result code; a null intent leaves the city unchanged.
        if (reqCode == 4) {
            if (ins != null) {
                city = ins.getStringExtra("city");
                cityView.setText(city);
            }
            return;
        }

        // Every other request code is ignored unless the child finished with RESULT_OK.
        if (ret != RESULT_OK)
        {
            return;
        }
        switch (reqCode)
        {
        case 1:
            // 拍照后裁剪
            startPhotoZoom(photoUri);
            break;
        case 2:
            // 裁剪结果
            if (ins != null)
            {
                try
                {
                    Bundle extras = ins.getExtras();
                    if (extras != null)
                    {
                        // The cropper returns the bitmap in the "data" extra because
                        // startPhotoZoom set return-data. It is forwarded with photoUri, which the
                        // save screen uses to read the MIME type.
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        Intent intent = new Intent();
                        intent.putExtra("mImageCaptureUri", photoUri);
                        intent.putExtra("mBitmap", bitmap);
                        intent.setClass(getApplicationContext(),
                                UserInfoSavePictureActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e)
                {
                    // Any failure while reading the extras ends in an avatar_get_failed toast
                    // instead of the save screen.
                    NewToast.makeToast(getApplicationContext(),
                            getResources()
                                    .getString(R.string.avatar_get_failed), 3000)
                            .show();
                }
            }
            break;
        case 3:
            // 从相册选取
            photoUri = ins.getData();
            if (ins.getData() != null)
            {
                startPhotoZoom(ins.getData());
            }
            break;
        case 5:
            // The "SIGN", "LIKE" and "PROFESSION" keys must match the extras the edit activities
            // return.
            signName = ins.getStringExtra("SIGN");
            signView.setText(signName);
            break;
        case 6:
            interests = ins.getStringExtra("LIKE");
            interestsView.setText(interests);
            break;
        case 7:
            profession = ins.getStringExtra("PROFESSION");
            professionView.setText(profession);
            break;
        }
    }
    @Override
    public void onClick(View view)
    {
        // Phone and mail are re-read from the views on every click, so later refreshViews calls
        // show what is on screen.
        phone = phoneView.getText().toString();
        mail = emailView.getText().toString();
        if (view == birthdayView || view ==birthdayRow)
        {
            // The picker is seeded from birthdayCalendar; its month is Calendar's 0-based value,
            // so March arrives as 2.
            new BirthdayPickerDialog(
                    UserInfoModifyActivityNew.this,
                    this,
                    new BirthdaySetListener(UserInfoModifyActivityNew.this),
                    birthdayCalendar.get(Calendar.YEAR),
                    birthdayCalendar.get(Calendar.MONTH),
                    birthdayCalendar.get(Calendar.DATE)).show();
        } else if (view == cityView) {
            Intent intent = new Intent();
            intent.setClass(this, FilghtCityListActivity.class);
            // Request code 4 is the one onActivityResult handles before the RESULT_OK check.
            startActivityForResult(intent, 4);
        } else if (view == saveButton)
        {
            // The save request always uses the current field values; the entity may be null if
            // building it failed.
            BindPhoneManager profileEditManager = new BindPhoneManager(
                    UserInfoModifyActivityNew.this, AppConfig.serverUrl);
            profileEditManager.setManagerListener(collectionListener);
            profileEditManager.startManager(buildUserUpdateEntity());
        } else if (view == phoneView || view ==phoneRow)
        {
            // Phone, email and nickname screens are started without a result. Their changes come
            // back through ActivityStack flags, which onResume checks.
            Intent intent = new Intent();
            intent.setClass(UserInfoModifyActivityNew.this,
                    BindMobileActivity.class);
            startActivity(intent);
        } else if (view == emailView || view ==emailRow)
        {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), BindEmailActivity.class);
            startActivity(intent);
        } else if (view == usernameView || view ==nicknameRow)
        {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), UpdateNicknameActivity.class);
            startActivity(intent);
        } else if (view == bloodView)
        {
            // This dialog picks blood type despite the builder's name; -1 means no entry is
            // preselected.
            AlertDialog.Builder genderPickerDialogBuilder = new AlertDialog.Builder(
                    UserInfoModifyActivityNew.this);
            genderPickerDialogBuilder
                    .setTitle("请选择血型")
                    .setSingleChoiceItems(bloodTypeOptions, -1,
                            new BloodTypeClickListener(
                                    UserInfoModifyActivityNew.this)).create()
                    .show();
        } else if (view == maritalView)
        {
            AlertDialog.Builder maritalStatusPickerDialogBuilder = new AlertDialog.Builder(
                    UserInfoModifyActivityNew.this);
            maritalStatusPickerDialogBuilder
                    .setTitle("请选择婚姻状况")
                    .setSingleChoiceItems(maritalOptions, -1,
                            new MaritalStatusClickListener(
                                    UserInfoModifyActivityNew.this)).create()
                    .show();
        } else if (view == genderView || view ==genderRow)
        {
            AlertDialog.Builder genderPickerDialogBuilder = new AlertDialog.Builder(
                    UserInfoModifyActivityNew.this);
            genderPickerDialogBuilder
                    .setTitle("请选择性别")
                    .setSingleChoiceItems(genderOptions, -1,
                            new SexClickListener(UserInfoModifyActivityNew.this))
                    .create().show();
        } else if (view == avatarRow || view ==avatarView)
        {
            // Shows the four avatar actions added to optionItems in onCreate.
            PopupDialogFactory.createDialog(UserInfoModifyActivityNew.this,optionItems,R.array.choseavatar_dialog_option);
        } else if (view  == signView || view ==signRow)
        {
            Intent intent = new Intent();
            intent.setClass(UserInfoModifyActivityNew.this,
                    UserInfoModifyEditNew.class);
            // TYPE "0" makes the edit screen title itself as signature, and "sign" preloads the
            // current text.
            intent.putExtra("TYPE", "0");
            intent.putExtra("sign", signView.getText().toString());
            startActivityForResult(intent, 5);
        } else if (view ==interestsView || view ==interestRow)
        {
            Intent intent = new Intent();
            intent.setClass(UserInfoModifyActivityNew.this,
                    UserinfoXihaoActivity.class);
            intent.putExtra("XIHAOS", interestsView.getText().toString());// 之前的已选保存
            // The result returns under code 6 with the "LIKE" extra.
            startActivityForResult(intent, 6);
        } else if (view == professionView)
        {
            Intent intent = new Intent();
            intent.setClass(UserInfoModifyActivityNew.this,
                    UserInfoModifyEditNew.class);
            // TYPE "2" opens the same edit screen for the profession without preloaded text; it
            // returns under code 7.
            intent.putExtra("TYPE", "2");
            startActivityForResult(intent, 7);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the avatar URI across process death or recreation during the camera or crop round
        // trip.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restored before any result arrives, so codes 1 and 2 still see the capture file.
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        setContentView(R.layout.activity_user_info_modify_new);
        TitleView mTitleView = (TitleView) findViewById(R.id.title_view);
        mTitleView.setTilte("编辑个人资料");
        // 获取控件
        cachedAvatar = (Bitmap) getIntent().getParcelableExtra("mBitmap");
        birthdayView = (TextView) findViewById(R.id.birthday_text);
        nicknameView= (TextView) findViewById(R.id.nick_name_text);
        emailView = (TextView) findViewById(R.id.email_text);
        phoneView = (TextView) findViewById(R.id.phone_text);
        cityView = (TextView) findViewById(R.id.city_text);
        bloodView = (TextView) findViewById(R.id.blood_text);
        maritalView = (TextView) findViewById(R.id.marital_text);
        // Bound to the same view id as nicknameView, so both fields refer to one TextView.
        usernameView = (TextView) findViewById(R.id.nick_name_text);
        genderView = (TextView) findViewById(R.id.sex_text);
        interestsView = (TextView) findViewById(R.id.like_text);
        signView = (TextView) findViewById(R.id.sign_name_text);
        professionView = (TextView) findViewById(R.id.profession);

        avatarView = (WebImageView) findViewById(R.id.avatar_image);
        avatarRow = (LinearLayout) findViewById(R.id.row_avatar);
        nicknameRow= (LinearLayout) findViewById(R.id.row_nick_name);
        signRow = (LinearLayout) findViewById(R.id.row_sign_name);
        genderRow = (LinearLayout) findViewById(R.id.row_sex);
        birthdayRow= (LinearLayout) findViewById(R.id.row_birthday);
        phoneRow= (LinearLayout) findViewById(R.id.row_phone);
        emailRow= (LinearLayout) findViewById(R.id.row_email);
        interestRow= (LinearLayout) findViewById(R.id.row_like);
        avatarRow.setOnClickListener(this);
        signRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        emailRow.setOnClickListener(this);
        interestRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        cityView.setOnClickListener(this);
        bloodView.setOnClickListener(this);
        maritalView.setOnClickListener(this);
        professionView.setOnClickListener(this);
        saveButton = (ImageButton) findViewById(R.id.right_button);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setBackgroundResource(R.drawable.selector_top_save);
        saveButton.setOnClickListener(this);
        // Replaced below by the stored userSex value.
        gender = "1"; // 男
        // Four avatar menu entries. The first and last are plain PopupActions; the middle two are
        // ModifyFirstItem and ModifySecondItem, built with this activity.
        optionItems.add(new PopupAction(
                R.string.select_avatar_via_local,
                R.layout.popup_icon_addto_gallery));
        optionItems.add(new ModifyFirstItem(UserInfoModifyActivityNew.this,
                R.string.select_avatar_via_takepic,
                R.layout.popup_icon_agent_gallery
        ));
        optionItems.add(new ModifySecondItem(UserInfoModifyActivityNew.this,
                R.string.select_avatar_via_example,
                R.layout.popup_icon_agent_gallery

        ));		optionItems.add(new PopupAction(
                R.string.cancel_select_avatar,
                R.layout.popup_common_cancel
        ));


        // 压栈
        ActivityStack.ActivityRegistry.add(this);
        // Both registrations are undone in onDestroy.
        ActivityStack.userInfoActivities.add(this);
        PreferenceUtils pu = PreferenceUtils.getInstance();
        tokenId = pu.getSettingStr("usertokenId", "");
        userId = pu.getSettingStr("user_userId", "");
        mail = pu.getSettingStr("mail", "");
        phone = pu.getSettingStr("phone", "");
        account = pu.getSettingStr("useraccount", "");
        username = pu.getSettingStr("username", "");
        // Clearing userInfoChanged here means the first onResume after onCreate reloads only if
        // bindInfoUpdated or loginChanged is set.
        ActivityStack.userInfoChanged = false;

        refreshViews();

        // 重新读取邮箱和手机
        mail = pu.getSettingStr("mail", "");
        phone = pu.getSettingStr("phone", "");

        // 关联控件赋值
        phoneView.setText(phone);
        emailView.setText(StringUtil.isEmpty(mail) ? "无" : mail);
        usernameView.setText(username);

        // Each value falls back to "" when the setting is missing.
        userLoginBirthday = pu.getSettingStr("userLoginBirthday", "");
        userLoginCity = pu.getSettingStr("userLoginCity", "");
        bloodType = pu.getSettingStr("userLoginBlood", "");
        gender = pu.getSettingStr("userSex", "");
        maritalStatus = pu.getSettingStr("userLoginMaritalstatus", "");
        interests = pu.getSettingStr("userLoginLike", "");
        signName = pu.getSettingStr("userLoginSign", "");
        profession = pu.getSettingStr("userLoginProfession", "");
        if (cachedAvatar != null) // 使用传入的头像
        {
            avatarView.setImageBitmap(cachedAvatar);
        } else {// 从网络获取
            avatarUrl = pu.getSettingStr("userlogourl", "");
            // Fallback order: the stored avatar URL, then the female image when gender is "2",
            // otherwise the male image.
            if (!avatarUrl.equals(""))
            {
                avatarView.setURLAsync(avatarUrl);
            } else if (gender.equals("2"))
            {
                avatarView.setImageResource(R.drawable.img_avatar_female);
            } else
            {
                avatarView.setImageResource(R.drawable.img_avatar_male_new);
            }
        }

        try {
            // A stored gender of "1" to "3" selects a label. A non-numeric or out-of-range value
            // is caught and leaves the view unchanged.
            if (!gender.equals(""))
                genderView.setText(genderOptions[Integer.parseInt(gender) - 1]);
        } catch (Exception e) {

        }
        birthdayView.setText(userLoginBirthday);
        bloodView.setText(bloodType);

        if (maritalStatus != null && !maritalStatus.equals("")) {
            // The stored value is a 0-based index; for example "1" shows 已婚.
            int matriIndex = Integer.parseInt(maritalStatus);
            maritalView.setText(maritalOptions[matriIndex]);
        }

        interestsView.setText(interests);
        signView.setText(signName);
        professionView.setText(profession);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Any of the three shared flags, set by the bind, nickname or login screens, triggers a
        // reload from preferences.
        if (ActivityStack.userInfoChanged || ActivityStack.bindInfoUpdated || ActivityStack.loginChanged)
        {
            PreferenceUtils pu = PreferenceUtils.getInstance();
            mail = pu.getSettingStr("mail", "");
            phone = pu.getSettingStr("phone", "");
            latestUsername = pu.getSettingStr("username", "");
            // A new stored username marks the nickname as changed, so the next save sends it.
            if (!latestUsername.equals(username))
            {
                nicknameChanged = true;
                username = latestUsername;
            }
            refreshViews();
            ActivityStack.userInfoChanged = false;
            // The flags are cleared after use so the next resume does not reload again.
            ActivityStack.bindInfoUpdated = ActivityStack.loginChanged = false;
        }

    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy keeps ActivityStack from holding a destroyed
        // activity.
        ActivityStack.ActivityRegistry.remove(this);
        ActivityStack.userInfoActivities.remove(this);
        super.onDestroy();
    }



    /**
     * Asks the system cropper for a square (aspect 1:1) crop scaled to 150x150. With return-data
     * the bitmap comes back in the result extras under request code 2.
     */
    public void startPhotoZoom(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

}
