/*
 * Reloads the first comment page after a comment is posted from the bottom bar, reading the
 * activity's kindId at that moment.
 */
package com.valsatec.detail;

import com.valsatec.detail.inter.OnCommentPostedListener;

class DialogDismissCallback implements OnCommentPostedListener {

	final DetailActivity activity;

	DialogDismissCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentPosted() {
		activity.loadComments(activity.kindId, false, "0");
	}
}
