package com.valsatec.login;

import android.content.Intent;

import com.valsatec.WelcomeChannelCallback;
import com.valsatec.main.MainActivity;

import java.util.List;

/**
 * Listener for the login activity's channel request: stores the channel list as the welcome
 * screen does. Both outcomes mark the session logged in and then leave the login screen, so a
 * failed request never blocks login.
 */
class TopicInfoCallback extends WelcomeChannelCallback {
    final LoginActivity activity;

    TopicInfoCallback(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> headers, String text) {
        super.onSuccess(headers, text);
        // Reached for a parsed response, a null body and a parse error alike.
        leave();
    }

    @Override
    public void onFailure(List<String> headers, String text) {
        // Same fallback as for a null body, so a list saved earlier is kept as it is.
        super.onFailure(headers, text);
        leave();
    }

    private void leave() {
        activity.session.setLoggedIn(true);
        // Only a jumpFlag of "0" finishes the activity. Any other value, including null, opens
        // MainActivity.
        if ("0".equals(activity.jumpFlag)) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }
}
