/*
 * Receives a parsed page of news for the topic screen and writes it into TalkActivity's newsList
 * and adapter. A refresh replaces the list and a load-more appends to it. Both refresh indicators
 * are closed first and the loading view is hidden last, whatever the outcome.
 */
package com.valsatec.talk;

import com.component.network.http.ResultCallback;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsData;

import java.util.List;

/**
 * 新闻列表回调
 */
class NewsCallback implements ResultCallback {
    /**
     * True when this response continues the current list, which TalkRefreshListener requests only
     * when newsList is non-empty.
     */
    final boolean append;
    final TalkActivity activity;

    NewsCallback(TalkActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(List<String> list, Object object) {
        activity.pullToRefresh.onPullDownRefreshComplete();
        activity.pullToRefresh.onPullUpRefreshComplete();
        News news = (News) object;
        String errorNo = news.getError_no();
        String errorMsg = news.getError_msg();

        if ("0".equals(errorNo)) {
            NewsData data = news.getData();
            if (null != data) {
                if (null != data.getList() && data.getList().size() > 0) {
                    if (append) {
                        activity.newsList.addAll(news.getData().getList());
                    } else {
                        // A refresh adopts the response list itself as newsList.
                        activity.newsList = news.getData().getList();
                    }
                    activity.adapter.setNewsList(activity.newsList);
                    activity.pullToRefresh.setHasMoreData(true);
                } else {
                    // An empty page ends paging only in append mode; an empty refresh leaves the
                    // old list and hasMoreData unchanged.
                    if (append) {
                        activity.pullToRefresh.setHasMoreData(false);
                    }
                }
            }
        } else {
            activity.showToast(errorMsg);
        }
        activity.hideLoading();
    }

    @Override
    public void onSuccessText(List<String> list, String content) {
        activity.pullToRefresh.onPullDownRefreshComplete();
        activity.pullToRefresh.onPullUpRefreshComplete();
        // A plain-text reply only becomes a toast; the list is left as it was.
        activity.showToast(content);
        activity.hideLoading();
    }
}
