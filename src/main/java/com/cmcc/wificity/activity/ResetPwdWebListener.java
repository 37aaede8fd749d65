/*
 * Web-load listener for the password reset on WicityMoreResetPwd: OnStart shows the progress
 * dialog and the other callbacks hide it. OnPaserComplete toasts the message ResultUtils maps from
 * retCode and, only on a success code, logs the user out locally and moves to
 * WicityValidationLoginActivity.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;

import com.cmcc.wificity.db.AccountDatabase;
import com.cmcc.wificity.login.net.ResponseData;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.utils.ResultUtils;
import com.cylalix.wicity.core.StringUtil;

final class ResetPwdWebListener implements AbstractWebLoadManager.OnWebLoadListener
{
	final WicityMoreResetPwd activity;
	
	ResetPwdWebListener(WicityMoreResetPwd activity) {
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
		ResponseData responseData = (ResponseData) obj;
		activity.dismissProgressDialog();
		try
		{
			if ( responseData != null )
			{
				// A null response, a retCode with no message, or any exception all show the same
				// fixed failure toast; a non-empty message is shown even when the code is not a
				// success.
				if ( !StringUtil.isEmpty( ResultUtils.getMessage( responseData.retCode ) ) )
				{
					activity.showToast( ResultUtils.getMessage( responseData.retCode ) );
					if ( ResultUtils.isSuccess( responseData.retCode ) )
					{
						// On success the stored passwords are cleared and login is marked false
						// before returning to login.
						PreferenceUtils.getInstance().SetSettingString( "userpassword", "" );
						// Clears the saved password for the account stored under useraccount,
						// empty if none is stored.
						AccountDatabase.getInstance( activity ).clearPassword( PreferenceUtils.getInstance().getSettingStr( "useraccount", "" ) );
						PreferenceUtils.getInstance().SetSettingBoolean( "is_login", false );
						Intent intent = new Intent( activity, WicityValidationLoginActivity.class );
						activity.startActivity( intent );
						// finish() after startActivity removes the reset screen, so Back does not
						// return to it.
						activity.finish();
					}
				}
				else
				{
					activity.showToast( "密码修改失败！" );
				}
			}
			else
			{
				activity.showToast( "密码修改失败！" );
			}
		}
		catch ( Exception e )
		{
			activity.showToast( "密码修改失败！" );
			return;
		}
	}
	
	@Override
	public final void OnStart()
	{
		activity.showProgressDialog();
	}
}
