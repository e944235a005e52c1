/*
 * Returns the locked flag for every touch. When locked, the scroll view consumes touches and
 * cannot be dragged; when unlocked, the touches pass through.
 */
package com.valsatec.state;

import android.view.MotionEvent;
import android.view.View;

class StateTouchListener implements View.OnTouchListener {

    final StateActivity activity;
    final boolean locked;

    StateTouchListener(StateActivity activity, boolean locked) {
        this.activity = activity;
        this.locked = locked;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return locked;
    }

}
