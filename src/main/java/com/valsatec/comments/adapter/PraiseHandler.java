package com.valsatec.comments.adapter;

import android.os.Handler;
import android.os.Message;

import com.valsatec.comments.bean.CommentBean;

/**
 * msg.what is the row position. Without a reload, it adds one to recommend_count and marks the row
 * praised; for example, "12" becomes "13".
 */
class PraiseHandler extends Handler {

    final CommentAdapter adapter;

    PraiseHandler(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // recommend_count must be a decimal string, or Integer.valueOf throws.
        int count = Integer.valueOf(((CommentBean) adapter.comments.get(msg.what)).getRecommend_count());
        ((CommentBean) adapter.comments.get(msg.what)).setRecommend_count(String.valueOf((count + 1)));
        ((CommentBean) adapter.comments.get(msg.what)).setUser_is_praise("1");
        adapter.notifyDataSetChanged();
    }
}
