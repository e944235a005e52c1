/*
 * Handles the comment-list response for DetailActivity. It stops both pull indicators, then either
 * appends to or replaces the activity's comments and pushes them to the adapter. It then switches
 * between scroll-loading and a tappable empty placeholder footer. The isLoadMore flag from
 * loadComments decides append versus replace, and kindId is kept so the placeholder's click
 * handler can post against the same kind. Every path of onSuccess ends by hiding the loading
 * indicator.
 */
package com.valsatec.detail;

import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.component.network.http.ResultCallback;
import com.valsatec.R;
import com.valsatec.comments.bean.Comment;
import com.valsatec.comments.bean.CommentBean;

import java.util.List;

class CommentCallback implements ResultCallback {

	final DetailActivity activity;
	final boolean isLoadMore;
	final String kindId;

	CommentCallback(DetailActivity activity, boolean isLoadMore, String kindId) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
		this.kindId = kindId;
	}

	@Override
	public void onSuccess(List<String> headers, Object object) {
		// Both indicators are closed because the same callback serves pull-down and pull-up
		// requests.
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		Comment commentList = (Comment) object;
		if ("0".equals(commentList.getError_no())) {
			List<CommentBean> comments = commentList.getData().getList();
			if (comments != null && comments.size() > 0) {
				activity.listView.setHasMoreData(true);
				// A later page is appended. A first-page request replaces the list reference, so
				// activity.comments becomes the parsed response list itself.
				if (isLoadMore) {
					activity.comments.addAll(comments);
				} else {
					activity.comments = comments;
				}
			} else {
				// An empty later page means the end was reached. An empty first page leaves
				// hasMoreData as it was.
				if (isLoadMore) {
					activity.listView.setHasMoreData(false);
				}
			}
			activity.commentAdapter.setComments(activity.comments);
			if (activity.comments != null && activity.comments.size() > 0) {
				activity.contentListView
						.removeFooterView(activity.emptyCommentView);
				activity.listView.setScrollLoadEnabled(true);
			} else if ((activity.comments == null || activity.comments.size() == 0)
					&& activity.contentListView.getFooterViewsCount() == 0) {
				// Scroll-loading is turned off while only the placeholder shows. The footer-count
				// condition above stops a second placeholder being added when repeated refreshes
				// come back empty.
				activity.listView.setScrollLoadEnabled(false);
				activity.emptyCommentView = new TextView(activity);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				activity.emptyCommentView.setLayoutParams(lp);
				activity.emptyCommentView.setText("暂无评论，点击抢沙发");
				activity.emptyCommentView.setTextSize(14);
				activity.emptyCommentView.setGravity(Gravity.CENTER);
				// Padding is in pixels: 10 above and 20 below.
				activity.emptyCommentView.setPadding(0, 10, 0, 20);
				activity.emptyCommentView.setTextColor(activity.getResources()
						.getColor(R.color.main_color));
				// Tapping the placeholder opens the comment popup through EmptyViewClickListener,
				// which reaches the activity and kindId through this callback.
				activity.emptyCommentView
						.setOnClickListener(new EmptyViewClickListener(this));
				activity.contentListView
						.addFooterView(activity.emptyCommentView);
			}
		} else {
			activity.showToast(commentList.getError_msg());
		}
		activity.hideLoading();
	}

	@Override
	public void onSuccessText(List<String> headers, String responseString) {
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.showToast(responseString);
		activity.hideLoading();
	}

}
