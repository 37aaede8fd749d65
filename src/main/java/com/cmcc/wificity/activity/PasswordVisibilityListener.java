/*
 * Checkbox listener for the mail sign-up screen: checked shows newPasswordInput as plain text via
 * HideReturnsTransformationMethod, unchecked masks it with PasswordTransformationMethod.
 */
package com.cmcc.wificity.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final WicityMailRegisterActivity activity;
	
	PasswordVisibilityListener(WicityMailRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged( CompoundButton compoundButton, boolean b )
	{
		if ( b )
		{
			activity.newPasswordInput.setTransformationMethod( HideReturnsTransformationMethod.getInstance() );
			// Return keeps the masking call below from overriding the plain-text setting.
			return;
		}
		activity.newPasswordInput.setTransformationMethod( PasswordTransformationMethod.getInstance() );
	}
}
