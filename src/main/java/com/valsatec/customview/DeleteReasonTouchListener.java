/*
 * Closes the delete-reason popup when a touch is released above or below its pop_layout panel,
 * ignoring horizontal position.
 */
package com.valsatec.customview;

import android.view.MotionEvent;
import android.view.View;

import com.valsatec.R;

class DeleteReasonTouchListener implements View.OnTouchListener {
    final DeleteReasonPopup popup;

    DeleteReasonTouchListener(DeleteReasonPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.rootView.findViewById(R.id.pop_layout).getTop();
        int bottom = popup.rootView.findViewById(R.id.pop_layout)
                .getHeight() + top;
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 上下都不是该控件的范围,不在该控件的范围都可以
            if (y < top || y > bottom) {
                popup.dismiss();
            }
        }
        // Every event is consumed, so this view keeps receiving the gesture through ACTION_UP.
        return true;
    }
}
