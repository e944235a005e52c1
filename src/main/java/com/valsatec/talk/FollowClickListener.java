package com.valsatec.talk;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final TalkHeader header;

    FollowClickListener(TalkHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // When checkLogin reports no login, or the topic info has not arrived yet, nothing is sent.
        boolean logined = header.session.checkLogin();
        if (!logined || header.talkBean == null) {
            return;
        }
        // The direction comes from talkBean.is_follow, which the follow callbacks flip on success.
        if (!header.talkBean.is_follow()) {
            header.follow();
        } else {
            header.unfollow();
        }
    }
}
