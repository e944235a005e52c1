/*
 * Dismisses the share popup when its cancel button is clicked.
 */
package com.valsatec.customview;

import android.view.View;

class SharePopupCancelListener implements View.OnClickListener {
    final SharePopup popup;

    SharePopupCancelListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
