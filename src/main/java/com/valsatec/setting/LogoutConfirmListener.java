package com.valsatec.setting;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // unregisterPush reads user and push values from prefs, so it runs before clearLogin.
        activity.unregisterPush();
        activity.prefs.clearLogin();
        activity.prefs.setUserChange(false);
        dialog.dismiss();
        activity.finish();
    }

}
