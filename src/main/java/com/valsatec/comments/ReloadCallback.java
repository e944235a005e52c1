/*
 * Starts the first reply-page load once the header's topic has loaded successfully.
 */
package com.valsatec.comments;

class ReloadCallback implements OnTopicLoadedListener {

    final CommentDetailActivity activity;

    ReloadCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.loadComments(activity.kindId, false, "0");
    }
}
