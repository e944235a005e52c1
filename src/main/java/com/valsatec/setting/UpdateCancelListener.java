/*
 * Dismisses the update dialog when the user declines, leaving the installed version unchanged.
 */
package com.valsatec.setting;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    UpdateCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
