/*
 * Runs on the Timer's background thread and only posts message 0 to the activity's handler, so the
 * navigation happens on the handler's thread.
 */
package com.valsatec;

import java.util.TimerTask;

class WelcomeTimerTask extends TimerTask {
    final WelcomeActivity activity;
    WelcomeTimerTask(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
