/*
 * Runs a fresh talk load from the current time in seconds whenever the wiki panel refreshes,
 * replacing the list instead of appending to it.
 */
package com.valsatec.discovery.ui;

import com.valsatec.home.refresh.Refreshable;

class TalkReloadListener implements Refreshable {
    final TalkController talkController;

    TalkReloadListener(TalkController talkController) {
        this.talkController = talkController;
    }

    @Override
    public void refresh() {
        talkController.loadTalks(false, String.valueOf(System.currentTimeMillis() / 1000));
    }
}
