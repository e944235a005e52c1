package com.valsatec.state;

import android.content.Intent;

import com.valsatec.main.MainActivity;
import com.valsatec.state.panel.StateChoiceView;
import com.valsatec.util.AppUtils;

class ActivityChoiceListener implements StateChoiceView.StateChoiceListener {

    final StateActivity activity;

    ActivityChoiceListener(StateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        activity.setScrollLocked(true);
    }

    /**
     * Scrolls one screen width to the tag panel and hands it the chosen topic.
     * setScrollLocked(false) then lets touches reach the scroll view again.
     */
    @Override
    public void onNext(String checkId) {
        activity.scrollView.smoothScrollTo(AppUtils.getScreenWidth(activity), 0);
        activity.secondPanel.setTopicId(checkId);
        activity.setScrollLocked(false);
    }

    @Override
    public void onJump() {
        // Opens MainActivity unless the caller passed isJump "0"; in both cases this screen
        // closes.
        if (!"0".equals(activity.jumpFlag)) {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
