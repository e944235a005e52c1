/*
 * Opens a comment popup anchored to the detail layout and passes it the current kind, article and
 * comment ids. It then schedules the soft keyboard to appear shortly after.
 */
package com.valsatec.comments;

import android.view.View;

import com.valsatec.R;
import com.valsatec.customview.CommentPopup;

class CommentClickListener implements View.OnClickListener {

    final CommentDetailActivity activity;

    CommentClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentPopup popup = new CommentPopup(activity, activity.userManager);
        popup.show(activity.findViewById(R.id.w_comment_detail), activity.kindId, activity.articleId, activity.commentId);
        // A successful post reloads the reply list from its first page.
        popup.setListener(new CommentPostedCallback(this));
        activity.showInputDelayed();
    }
}
