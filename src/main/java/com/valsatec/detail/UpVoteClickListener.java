/*
 * Handles a tap on the up-vote control. For a logged-in user with no recorded vote, it asks
 * DetailHeaderHelper to send an up vote of type "1".
 */
package com.valsatec.detail;

import android.view.View;
import android.widget.Toast;

class UpVoteClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    UpVoteClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false, the tap does nothing here.
        if (host.userManager.checkLogin()) {
            if ("1".equals(host.detailInfo.getUser_is_up())) {
                Toast.makeText(host.activity, "您已经顶过", Toast.LENGTH_SHORT).show();
            } else if ("1".equals(host.detailInfo.getUser_is_down())) {
                Toast.makeText(host.activity, "您已表过态", Toast.LENGTH_SHORT).show();
            } else {
                host.voteArticle("1");
            }
        }
    }
}
