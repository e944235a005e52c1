package com.valsatec.comments;

import com.valsatec.detail.inter.DetailLoadCallback;

/**
 * Runs after the popup reports a post, and reloads comments from the first page.
 */
class CommentPostedCallback implements DetailLoadCallback {

    final CommentClickListener parent;

    CommentPostedCallback(CommentClickListener commentClickListener) {
        this.parent = commentClickListener;
    }

    @Override
    public void onDetailLoaded() {
        parent.activity.loadComments(parent.activity.kindId, false, "0");
    }
}
