/*
 * After the popup posts a comment, reloads the activity's reply list from the first page,
 * replacing what is shown.
 */
package com.valsatec.comments;

import com.valsatec.detail.inter.OnCommentPostedListener;

class CommentPostedCallback implements OnCommentPostedListener {

    final CommentClickListener parent;

    CommentPostedCallback(CommentClickListener commentClickListener) {
        this.parent = commentClickListener;
    }

    @Override
    public void onCommentPosted() {
        parent.activity.loadComments(parent.activity.kindId, false, "0");
    }
}
