/*
 * Handles the collection-list reply. It always ends both refresh indicators and hides loading. On
 * error_no "0" it replaces or appends newsList according to loadMore, shows either the empty view
 * or the no-more-data state, and passes the list to the adapter. Any other code, or a plain-text
 * reply, is shown as a toast.
 */
package com.valsatec.collection;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsBean;

import java.util.List;

class CollectionDataCallback implements ResultCallback {

    final CollectionActivity activity;

    final boolean loadMore;

    CollectionDataCallback(CollectionActivity activity
            , boolean more) {
        this.activity = activity;
        loadMore = more;
    }

    @Override
    public void onSuccess(List<String> headers, Object data) {
        // Both indicators are ended whatever the mode, so neither is left spinning.
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
        News news = (News) data;
        if ("0".equals(news.getError_no())) {
            List<NewsBean> beans = news.getData().getList();
            if (loadMore) {
                // Append only happens when the listener found a non-empty list, so newsList is set
                // here. A last page may come without a list.
                if (beans != null)
                    activity.newsList.addAll(beans);
            } else {
                // A first page may be null, and the adapter then receives null.
                activity.newsList = beans;
            }
            activity.refreshView.setVisibility(View.VISIBLE);
            // Reset on each reply, then cleared by an empty page: a first page of 10 keeps it
            // true, and a later append that returns 0 items turns it off.
            activity.refreshView.setHasMoreData(true);
            if (beans == null || beans.size() == 0) {
                if (loadMore)
                    activity.refreshView.setHasMoreData(false);
                else {
                    // An empty first load swaps the list for the empty-state text.
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            activity.adapter.setNewsList(activity.newsList);
        } else {
            activity.showToast(news.getError_msg());
        }
        activity.hideLoading();
    }

    /**
     * A reply that was not parsed into News is shown raw to the user.
     */
    @Override
    public void onSuccessText(List<String> list, String data) {
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
        activity.showToast(data);
        activity.hideLoading();
    }
}
