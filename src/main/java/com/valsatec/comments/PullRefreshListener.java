/*
 * Maps pull gestures to reply loading. Pulling down reloads the first page, and pulling up
 * continues from the last loaded reply's timestamp.
 */
package com.valsatec.comments;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CommentDetailActivity activity;

    PullRefreshListener(CommentDetailActivity commentDetailActivity) {
        this.activity = commentDetailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(activity.kindId, false, "0");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing loaded there is no cursor, so pull-up falls back to a first-page replace
        // with "0".
        if (activity.comments != null && activity.comments.size() > 0) {
            activity.loadComments(activity.kindId, true, activity.comments.get(activity.comments.size() - 1).getTm());
        } else {
            activity.loadComments(activity.kindId, false, "0");
        }
    }
}
