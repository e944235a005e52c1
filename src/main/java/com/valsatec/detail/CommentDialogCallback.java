/*
 * Reloads the first comment page after a comment is posted from the empty-list placeholder, using
 * the kindId captured by the CommentCallback that built that placeholder.
 */
package com.valsatec.detail;

import com.valsatec.detail.inter.OnCommentPostedListener;

class CommentDialogCallback implements OnCommentPostedListener {

	final EmptyViewClickListener listener;

	CommentDialogCallback(EmptyViewClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCommentPosted() {
		listener.callback.activity.loadComments(listener.callback.kindId, false, "0");
	}
}
