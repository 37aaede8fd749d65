/*
 * Lists other ways to register: sending an SMS, opening the email registration screen, or opening
 * the web registration page in BrowserWapActivity. The SMS and web paths record a local page-count
 * event, start their next screen, and then finish every activity in ActivityStack.activityList,
 * this one included. Each instance adds itself to that list in onCreate and removes itself in
 * onDestroy.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.plus.core.utils.LocalPageCountUtil;
import com.cmcc.wificity.plus.core.views.TitleView;
import com.cmcc.wificity.utils.ActivityStack;

import java.util.List;

public class UserRegisterOthersActivity extends Activity implements View.OnClickListener {
    private TextView websiteView;
    private TextView mailRegisterView;
    private Button smsRegisterButton;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.register_message: // 短信注册
                // divideMessage splits the fixed text 023 into SMS-sized parts; this short text
                // gives one part, which is sent to 10086 with no sent or delivery intents.
                SmsManager smsManager = SmsManager.getDefault();
                List<String> lists = smsManager.divideMessage("023");
                for (String string : lists) {
                    smsManager.sendTextMessage("10086", null, string, null, null);
                }
                LocalPageCountUtil.sendLocalPage(UserRegisterOthersActivity.this,
                        "A1",
                        LocalPageCountUtil.getUrlData(getClass().getName(),"","短信注册"));
                // The next screen is started before the loop, and its onCreate runs later, so this
                // loop does not finish it. finish only schedules destruction, so the removals in
                // onDestroy happen after the loop and do not shift the indexes the loop walks.
                startActivity(new Intent(UserRegisterOthersActivity.this, WicityValidationLoginActivity.class));
                for(int i=0;i<ActivityStack.activityList.size();i++){
                	ActivityStack.activityList.get(i).finish();
		        }
                break;
            case R.id.register_emile: // 邮箱注册
                // Email registration keeps this screen open and records no page event.
                startActivity(new Intent(UserRegisterOthersActivity.this, WicityMailRegisterActivity.class));
                break;
            case R.id.register_website: // 重庆城注册
                LocalPageCountUtil.sendLocalPage(UserRegisterOthersActivity.this,
                        "A1",
                        LocalPageCountUtil.getUrlData(getClass().getName(),"","官网注册"));
                Intent intent = new Intent(UserRegisterOthersActivity.this, BrowserWapActivity.class);
                // Passes the text shown in websiteView as StartWidgetUUID, so the page opened is
                // whatever that view displays.
                intent.putExtra("StartWidgetUUID", websiteView.getText().toString());
                intent.putExtra("TITLE", "重庆城");
                startActivity(intent);
                for(int i=0;i<ActivityStack.activityList.size();i++){
                	ActivityStack.activityList.get(i).finish();
		        }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.city_user_register_others_activity);
        ActivityStack.activityList.add(this);
        TitleView titleView = (TitleView) findViewById(R.id.main_title);
        titleView.setTilte("其他方式注册");
        websiteView = (TextView) findViewById(R.id.register_website);
        mailRegisterView = (TextView) findViewById(R.id.register_emile);
        smsRegisterButton = (Button) findViewById(R.id.register_message);
        websiteView.setOnClickListener(this);
        mailRegisterView.setOnClickListener(this);
        smsRegisterButton.setOnClickListener(this);
        LocalPageCountUtil.sendLocalPage(UserRegisterOthersActivity.this,
                "A1",
                LocalPageCountUtil.getUrlData(getClass().getName(),"","其他方式注册"));
    }

    @Override
    protected void onDestroy() {
        ActivityStack.activityList.remove(this);
        super.onDestroy();
    }

}
