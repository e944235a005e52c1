/*
 * Click handler for the guide's enter button: opens the main screen or the state screen depending
 * on the stored state, then closes the welcome screen.
 */
package com.valsatec;

import android.content.Intent;
import android.view.View;

import com.valsatec.main.MainActivity;
import com.valsatec.state.StateActivity;

class EnterClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    EnterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 状态不为"0"时进入主页面，否则进入状态页面
        if(!"0".equals(activity.userSession.getPState())){
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else{
            Intent intent = new Intent(activity, StateActivity.class);
            activity.startActivity(intent);
        }
        // Finishing keeps Back from returning to the guide.
        activity.finish();
    }
}
