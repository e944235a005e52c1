/*
 * Closes whichever activity the shared topic header currently holds when its linked-article row is
 * tapped.
 */
package com.valsatec.comments;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommentTopicHeader header;

    BackClickListener(CommentTopicHeader commentTopicHeader) {
        this.header = commentTopicHeader;
    }

    @Override
    public void onClick(View v) {
        // 点击顶部帖子，关闭当前页面
        header.activity.finish();
    }
}
