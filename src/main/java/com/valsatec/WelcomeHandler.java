/*
 * Runs on the main thread when the splash timer fires: hides the splash layout, opens the main
 * screen for returning users or the state screen with showtop false for first-timers, closes the
 * welcome screen and clears the first-use flag.
 */
package com.valsatec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsatec.main.MainActivity;
import com.valsatec.state.StateActivity;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;
    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message's content is ignored; any message triggers the navigation.
        activity.startLayout.setVisibility(View.GONE);
        if (!activity.userSession.isFirst()) {//非新用户
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, StateActivity.class);
            intent.putExtra("showtop", false);
            activity.startActivity(intent);
        }
        activity.finish();
        activity.userSession.setFirst(false);//第一次使用后就设置为false
    }
}
