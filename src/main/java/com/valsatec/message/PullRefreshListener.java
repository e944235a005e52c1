/*
 * Connects the list's refresh gestures to MessageActivity. Pull-up asks for the next page with
 * append on, and pull-down does nothing because the activity turns it off.
 */
package com.valsatec.message;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;

// 上拉加载更多
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageActivity activity;

    PullRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages(true);
    }
}
