/*
 * Applies a list response to WikiActivity, ending both refresh indicators on either success path.
 * With error_no "0", a non-empty page replaces newsList, or is appended to it when loading more.
 * Any other code shows error_msg as a toast.
 */
package com.valsatec.wiki;

import com.component.network.http.ResultCallback;
import com.valsatec.home.bean.News;

import java.util.List;

class WikiLoadCallback implements ResultCallback {
  final WikiActivity activity;
  final boolean isLoadMore;

  WikiLoadCallback(WikiActivity activity, boolean isLoadMore) {
    this.activity = activity;
    this.isLoadMore = isLoadMore;
  }

  @Override
  public void onSuccess(List<String> urls, Object data) {
    activity.hideLoading();
    activity.refreshListView.onPullDownRefreshComplete();
    activity.refreshListView.onPullUpRefreshComplete();
    News news = (News) data;
    if ("0".equals(news.getError_no())) {
      // 加载成功
      if (news.getData().getList() != null && news.getData().getList().size() > 0) {
        if (isLoadMore) {// 上拉刷新
          activity.newsList.addAll(news.getData().getList());
        } else {
          activity.newsList = news.getData().getList();
        }
        // Any non-empty page turns further loading back on, so a pull-down refresh clears an
        // earlier end-of-data state.
        activity.refreshListView.setHasMoreData(true);
      } else {
        if (isLoadMore) {
          activity.refreshListView.setHasMoreData(false);
        }
      }

      // Runs for empty pages too, rebinding the unchanged list.
      activity.newsAdapter.setNewsList(activity.newsList);
    } else {
      activity.showToast(news.getError_msg());
    }
  }

  @Override
  public void onSuccessText(List<String> urls, String data) {
    activity.refreshListView.onPullDownRefreshComplete();
    activity.refreshListView.onPullUpRefreshComplete();
    activity.showToast(data);
    activity.hideLoading();
  }
}
