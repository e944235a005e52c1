/*
 * Handles a reply-list response for CommentDetailActivity. It first stops both pull indicators. On
 * error code "0" it either appends the page to the activity's comments or replaces them, then
 * hands the list to the adapter. Any other code toasts the server message. An empty page during a
 * load-more turns off further pull-up loading.
 */
package com.valsatec.comments;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.comments.bean.Comment;
import com.valsatec.comments.bean.CommentBean;

import java.util.List;

class CommentLoadCallback implements ResultCallback {

    final CommentDetailActivity activity;

    final boolean loadMore;

    CommentLoadCallback(CommentDetailActivity activity, boolean load) {
        this.activity = activity;
        this.loadMore = load;
    }

    @Override
    public void onSuccess(List<String> headers, Object data) {
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        Comment response = (Comment) data;
        if ("0".equals(response.getError_no())) {
            List<CommentBean> list = response.getData().getList();
            // An empty page on a refresh leaves the old list in place and still rebinds it.
            if (list != null && list.size() > 0) {
                activity.refreshListView.setHasMoreData(true);
                if (loadMore) {
                    activity.comments.addAll(list);
                } else {
                    // The list object from the response is kept, and later appends add to it.
                    activity.comments = list;
                }
                activity.refreshListView.setHasMoreData(true);
            } else {
                // 没有更多数据
                if (loadMore) {
                    activity.refreshListView.setHasMoreData(false);
                }
            }
            activity.adapter.setComments(activity.comments);
        } else {
            activity.showToast(response.getError_msg());
        }
        activity.hideLoading();
        activity.refreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessText(List<String> headers, String data) {
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.showToast(data);
        activity.hideLoading();
    }

}
