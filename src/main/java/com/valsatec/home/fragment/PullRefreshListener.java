/*
 * Turns pull gestures on the news list into loads. Pulling down reloads the first page with cursor
 * "0", and also the guess-like card's talks when that card is shown. Pulling up asks for items
 * older than the last loaded item.
 */
package com.valsatec.home.fragment;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewsFragment fragment;

    PullRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        /** 下拉刷新猜你喜欢的人 */
        if (fragment.showGuessLike) {
            fragment.guessLikeCard.loadTalks();
        }
        /** 下拉刷新资讯列表 */
        fragment.loadNews("0", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no items loaded there is no time cursor, so pull-up does nothing.
        if (fragment.newsList != null && fragment.newsList.size() > 0) {
            String feedTime = fragment.newsList.get(fragment.newsList.size() - 1).getTm();
            /** 上拉刷新，加载更老的文章资讯 */
            fragment.loadNews(feedTime, true);
        }
    }
}
