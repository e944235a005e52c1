/*
 * Closes the share popup when a touch is released above the top of its pop_layout panel. Releases
 * at or below that top never close it.
 */
package com.valsatec.customview;

import android.view.MotionEvent;
import android.view.View;

import com.valsatec.R;

class SharePopupTouchListener implements View.OnTouchListener {
    final SharePopup popup;

    SharePopupTouchListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.rootView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }
        // Consuming every event keeps ACTION_UP arriving here after ACTION_DOWN.
        return true;
    }
}
