package com.valsatec.detail;

import com.valsatec.detail.inter.DetailLoadCallback;

class CommentDialogCallback implements DetailLoadCallback {

	final EmptyViewClickListener listener;

	CommentDialogCallback(EmptyViewClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDetailLoaded() {
		listener.callback.activity.loadComments(listener.callback.kindId, false, "0");
	}
}
