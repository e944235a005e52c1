/*
 * Handles a tap on the down-vote control. For a logged-in user with no recorded vote, it asks
 * DetailHeaderHelper to send a down vote of type "2".
 */
package com.valsatec.detail;

import android.view.View;
import android.widget.Toast;

class DownVoteClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    DownVoteClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false, the tap does nothing here.
        if (host.userManager.checkLogin()) {
            // An existing up vote also blocks the down vote, and it shows a different toast from
            // an existing down vote.
            if ("1".equals(host.detailInfo.getUser_is_up())) {
                Toast.makeText(host.activity, "您已表过态", Toast.LENGTH_SHORT).show();
            } else if ("1".equals(host.detailInfo.getUser_is_down())) {
                Toast.makeText(host.activity, "您已经踩过", Toast.LENGTH_SHORT).show();
            } else {
                host.voteArticle("2");
            }
        }
    }
}
