/*
 * Applies a news-list response to NewsFragment. Whatever the outcome, it hides the loading view
 * and ends both pull gestures. On error code "0" it either appends the page (append true, paging)
 * or replaces the list (refresh), then hands the result to the adapter. The append flag, fixed at
 * construction, also decides whether an empty page turns off load-more. Non-zero codes and text
 * replies are shown as toasts.
 */
package com.valsatec.home.fragment;

import com.component.network.http.ResultCallback;
import com.valsatec.home.bean.News;

import java.util.List;

class NewsLoadCallback implements ResultCallback {
    final NewsFragment fragment;
    final boolean append;

    NewsLoadCallback(NewsFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(List<String> headers, Object object) {
        fragment.hideLoading();
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();
        News news = (News) object;
        if ("0".equals(news.getError_no())) {
            // A null or empty list marks the end of data only when paging. On a refresh it keeps
            // the old list shown.
            if (news.getData().getList() != null && news.getData().getList().size() > 0) {
                // Appending grows the existing list in place, while a refresh replaces it with the
                // list object from the response.
                if (append) {
                    /** 向下滚动到底部加载更多 */
                    fragment.newsList.addAll(news.getData().getList());
                } else {
                    /** 下拉刷新新的资讯 */
                    fragment.newsList = news.getData().getList();
                }
                /** 显示加载更多 */
                fragment.refreshView.setHasMoreData(true);
            } else if (append) {
                // 隐藏加载更多
                fragment.refreshView.setHasMoreData(false);
            }
            /** 更新列表内容 */
            fragment.newsAdapter.setNewsList(fragment.newsList);
        } else {
            fragment.showToast(news.getError_msg());
        }
    }

    @Override
    public void onSuccessText(List<String> headers, String result) {
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();
        fragment.showToast(result);
        fragment.hideLoading();
    }
}
