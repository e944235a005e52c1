/*
 * Closes StateActivity when the tag panel reports a change. Unless jumpFlag equals "0", it first
 * opens MainActivity; a null jumpFlag also opens it.
 */
package com.valsatec.state;

import android.content.Intent;

import com.valsatec.main.MainActivity;
import com.valsatec.state.listener.StateListener;

class StateFinishListener implements StateListener {

    final StateActivity activity;

    StateFinishListener(StateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        if (!"0".equals(activity.jumpFlag)) {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

}
