/*
 * Applies a successful vote locally by raising the recommend count of the row at msg.what by one
 * and marking it praised, then redraws the list. For example, "12" becomes "13".
 */
package com.valsatec.comments.adapter;

import android.os.Handler;
import android.os.Message;

class PraiseHandler extends Handler {

    final CommentAdapter adapter;

    PraiseHandler(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int count = Integer.valueOf(adapter.comments.get(msg.what).getRecommend_count());
        adapter.comments.get(msg.what).setRecommend_count(String.valueOf((count + 1)));
        adapter.comments.get(msg.what).setUser_is_praise("1");
        adapter.notifyDataSetChanged();
    }
}
