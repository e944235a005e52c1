/*
 * Turns pull gestures into news loads. Pull-down always reloads from "0", while pull-up continues
 * from the last item's tm and falls back to a fresh load when newsList is null or empty.
 */
package com.valsatec.talk;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;
import com.valsatec.home.bean.NewsBean;

/**
 * 两种刷新均是加载新的数据而已
 * 一种是打开界面拿最新的数据，时间戳为0
 * 一种是拿该组中最后一条新闻的时间戳
 */
class TalkRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TalkActivity activity;

    TalkRefreshListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNews(false, "0");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if ((activity.newsList != null) && (activity.newsList.size() > 0)) {
            // Append mode is used only here, when newsList is non-empty, so NewsCallback can addAll
            // to it.
            activity.loadNews(true, activity.newsList.get(activity.newsList.size() -
                    1).getTm());
        } else {
            // With nothing loaded there is no timestamp to continue from, so a full load replaces
            // the list instead.
            activity.loadNews(false, "0");
        }
    }
}
