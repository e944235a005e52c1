/*
 * Turns refresh gestures into loadFollows calls on the owning PamaFragment. A pull-down requests
 * from the current time in whole seconds; for example, 1234567 ms gives from_tm "1234". A pull-up
 * continues from the last entry's create_tm and appends the result, or reloads from "0" when
 * nothing is loaded yet.
 */
package com.valsatec.follow.fragment;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;

class PamaRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PamaFragment fragment;

    PamaRefreshListener(PamaFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        final String fromTm = String.valueOf(System.currentTimeMillis()/1000);

        fragment.loadFollows(false, fromTm);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (null != fragment.follows && fragment.follows.size() > 0) {
            // continue after the last loaded entry
            final String fromTm = fragment.follows.get(fragment.follows.size()-1).getCreate_tm();
            fragment.loadFollows(true, fromTm);
        } else {
            fragment.loadFollows(false, "0");
        }
    }
}
