/*
 * Handles a tap on a row's follow button. When the session reports a login, it sends a follow
 * request for a talk not yet followed and an unfollow request otherwise, both through the owning
 * TalkAdapter.
 */
package com.valsatec.discovery.adapter;

import android.view.View;

import com.valsatec.discovery.bean.TalkBean;

class FollowClickListener implements View.OnClickListener {

    final TalkAdapter adapter;

    final TalkBean talk;

    final TalkAdapter.ViewHolder holder;

    final int position;

    FollowClickListener(TalkAdapter adapter, TalkBean talk, TalkAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.talk = talk;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a login the tap goes no further here.
        if (adapter.session.checkLogin()) {
            if (!talk.is_follow()) {
                adapter.followTalk(holder.followButton, talk.getId(), position);
            } else {
                adapter.unfollowTalk(holder.followButton, talk.getId(), position);
            }
        }
    }
}
