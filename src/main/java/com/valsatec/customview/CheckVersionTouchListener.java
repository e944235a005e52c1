/*
 * Dismisses the version popup when a touch is released outside the rectangle of its pop_layout
 * panel.
 */
package com.valsatec.customview;

import android.view.MotionEvent;
import android.view.View;

import com.valsatec.R;

class CheckVersionTouchListener implements View.OnTouchListener {
    final CheckVersionPopup popup;

    CheckVersionTouchListener(CheckVersionPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.rootView.findViewById(R.id.pop_layout).getTop();
        int left = popup.rootView.findViewById(R.id.pop_layout).getLeft();
        int right = popup.rootView.findViewById(R.id.pop_layout).getWidth() + left;
        int bottom = popup.rootView.findViewById(R.id.pop_layout).getHeight() + top;
        int y = (int) event.getY();
        int x = (int) event.getX();
        // Only the release counts, so a drag that starts inside and ends outside dismisses. Edges
        // count as inside: with top 400 and height 300, bottom is 700, so a release at y 700 keeps
        // the popup and y 701 closes it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top || y > bottom || x > right || x < left) {
                popup.dismiss();
            }
        }
        // Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
        return true;
    }
}
