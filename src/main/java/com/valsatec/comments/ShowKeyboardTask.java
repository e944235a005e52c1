/*
 * Delayed task that toggles the soft keyboard, which brings it up when hidden, so the popup's
 * input can be typed in.
 */
package com.valsatec.comments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    final CommentDetailActivity activity;

    ShowKeyboardTask(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looks up the manager on each run and stores it on the activity.
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
