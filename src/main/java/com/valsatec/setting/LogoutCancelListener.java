/*
 * Closes the logout confirmation dialog on the cancel button and leaves login state and push
 * registration as they were.
 */
package com.valsatec.setting;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	LogoutCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
