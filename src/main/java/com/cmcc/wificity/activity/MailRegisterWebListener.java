/*
 * Web-load listener for the mail sign-up screen: OnStart shows the progress dialog and every other
 * callback hides it. A successful CollectionResp either starts a BindPhoneManager request when
 * signupType is "1", or shows the success toast, closes the sign-up and stacked activities and
 * opens WicityValidationLoginActivity. Failures toast the server message, or register_error when
 * nothing was parsed.
 */
package com.cmcc.wificity.activity;

import com.cmcc.cqcity.busmaster.R;

import android.content.Intent;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.userinfo.bean.CollectionResp;
import com.cmcc.wificity.login.profile.BindPhoneManager;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.ActivityStack;
import com.cmcc.wificity.utils.AppConfig;
import com.cmcc.wificity.utils.ResultUtils;

final class MailRegisterWebListener implements AbstractWebLoadManager.OnWebLoadListener
{
	final WicityMailRegisterActivity activity;
	
	MailRegisterWebListener(WicityMailRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void OnCancel()
	{
		activity.dismissProgressDialog();
	}
	
	@Override
	public final void OnError( String s )
	{
		activity.dismissProgressDialog();
	}
	
	@Override
	public final void OnPaserComplete( Object obj )
	{
		CollectionResp collectionResp = (CollectionResp) obj;
		activity.dismissProgressDialog();
		if ( collectionResp != null )
		{
			try
			{
				if ( ResultUtils.isSuccess( collectionResp.getResult() ) )
				{
					// signupType becomes "2" before the request, so a later success seen with that
					// type takes the toast branch; a null signupType throws here and lands in the
					// catch, which toasts the result message.
					if ( activity.signupType.equals( "1" ) )
					{
						activity.signupType = "2";
						BindPhoneManager bindPhoneManager = new BindPhoneManager( activity, AppConfig.baseUrl );
						bindPhoneManager.setManagerListener( activity.loadListener );
						bindPhoneManager.startManager( activity.buildRegisterEntity( activity.email, activity.password ) );
						return;
					}
					NewToast.makeToast( activity.getApplicationContext(), "注册成功,请查收邮箱邮件激活!激活后登入可获得重庆城的户籍，身份为纤夫，并获得奖金30文！", 3000 ).show();
					// Null entries in EmailsignupActivityList are skipped.
					for ( int i = 0; i < WicityApplication.getApplicationInstance().EmailsignupActivityList.size(); i++ )
					{
						if ( WicityApplication.getApplicationInstance().EmailsignupActivityList.get( i ) != null ) ( WicityApplication.getApplicationInstance().EmailsignupActivityList.get( i ) ).finish();
					}
					// The login screen is started before the stacked activities are finished, so
					// it launches from a live activity.
					Intent intent = new Intent( activity, WicityValidationLoginActivity.class );
					activity.startActivity( intent );
					for ( int j = 0; j < ActivityStack.activityList.size(); j++ )
					{
						( ActivityStack.activityList.get( j ) ).finish();
					}
				}
				else
				{
					activity.showToast( ResultUtils.getMessage( collectionResp.getResult() ) );
				}
			}
			catch ( Exception e )
			{
				activity.showToast( ResultUtils.getMessage( collectionResp.getResult() ) );
			}
		}
		else
		{
			activity.showToast( activity.getString( R.string.register_error ) );
		}
	}
	
	@Override
	public final void OnStart()
	{
		activity.showProgressDialog();
	}
}
