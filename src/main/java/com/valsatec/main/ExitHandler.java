package com.valsatec.main;

import android.os.Handler;
import android.os.Message;

// resets the back-press counter once the exit window has passed
class ExitHandler extends Handler {
    final MainActivity activity;

    ExitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message resets the counter, whatever its what field holds.
        activity.backPressCount = 1;
    }
}
