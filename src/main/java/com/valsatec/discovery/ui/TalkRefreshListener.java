/*
 * Maps the list's gestures to talk loads. Pulling down goes through the wiki panel's refresh,
 * which reaches loadTalks via TalkReloadListener, and the end-of-list load continues from the last
 * shown talk.
 */
package com.valsatec.discovery.ui;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;
import com.valsatec.discovery.bean.TalkBean;

class TalkRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TalkController talkController;

    TalkRefreshListener(TalkController talkController) {
        this.talkController = talkController;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        talkController.wikiPanel.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (talkController.talks != null && talkController.talks.size() > 0) {
            // With talks shown, the last one's create_tm becomes from_tm and the page is appended;
            // e.g. with three talks, the third one's time is used.
            talkController.loadTalks(true, talkController.talks.get(talkController.talks.size() - 1).getCreate_tm());
        } else {
            talkController.loadTalks(false, String.valueOf(System.currentTimeMillis()/1000));
        }
    }
}
