/*
 * Saves the loaded topic on the activity, then starts the first news page with from_tm "0", which
 * replaces any existing list.
 */
package com.valsatec.talk;

import com.valsatec.discovery.bean.TalkBean;

/**
 * 话题信息到达后保存，并加载新闻列表
 */
class TalkLoadCallback implements TalkLoadListener {
    final TalkActivity activity;

    TalkLoadCallback(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTalkLoaded(TalkBean talkBean) {
        activity.talkBean = talkBean;
        activity.loadNews(false, "0");
    }
}
