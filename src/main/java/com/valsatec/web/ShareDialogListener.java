/*
 * Handles the title-bar right button: it creates a new SharePopup with WebActivity as its click
 * listener, shows it anchored to w_event_main, and stores it so onClick can dismiss it.
 */
package com.valsatec.web;

import android.view.View;

import com.valsatec.R;
import com.valsatec.customview.SharePopup;

class ShareDialogListener implements View.OnClickListener {
    final WebActivity activity;

    ShareDialogListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog = new SharePopup(activity, activity);
        activity.shareDialog.show(activity.findViewById(R.id.w_event_main));
    }
}
