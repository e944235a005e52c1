package com.valsatec.wiki;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;

class WikiRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final WikiActivity activity;

  WikiRefreshListener(WikiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadNews("0", false);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // With nothing loaded there is no cursor, so pulling up only ends the indicator; otherwise
    // paging continues from the last item's tm.
    if (activity.newsList != null && activity.newsList.size() > 0) {
      activity.loadNews(activity.newsList.get(activity.newsList.size() - 1).getTm(), true);
    } else {
      refreshView.onPullUpRefreshComplete();
    }
  }
}
