/*
 * Turns pull gestures into comment requests. Nothing is loaded while kindId is still null, that
 * is, before the article detail arrives.
 */
package com.valsatec.detail;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;
import com.valsatec.comments.bean.CommentBean;

class RefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final DetailActivity activity;

	RefreshListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (activity.kindId != null) {
			activity.loadComments(activity.kindId, false, "0");
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (activity.kindId != null) {
			// Pull-up pages by time. With comments loaded, the last one's tm becomes from_tm and
			// the results are appended; with none loaded, it falls back to the first page ("0").
			if (activity.comments == null || activity.comments.size() <= 0) {
				activity.loadComments(activity.kindId, false, "0");
			} else {
				CommentBean lastComment = activity.comments
						.get(activity.comments.size() - 1);
				activity.loadComments(activity.kindId, true,
						lastComment.getTm());
			}
		}
	}
}
