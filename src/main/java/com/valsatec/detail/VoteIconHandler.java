/*
 * Switches the vote icons to their pressed images after VoteCallback reports a successful vote.
 * Message 1 marks the up icon, message 2 marks the down icon, and any other value is ignored.
 */
package com.valsatec.detail;

import android.os.Handler;
import android.os.Message;

import com.valsatec.R;

class VoteIconHandler extends Handler {
    final DetailHeaderHelper host;

    VoteIconHandler(DetailHeaderHelper helper) {
        host = helper;
    }

    /**
     * Runs on the thread whose Looper this handler was bound to when it was constructed.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                host.likeImage.setImageResource(R.mipmap.u_up_pres);
                return;
            case 2:
                host.unlikeImage.setImageResource(R.mipmap.u_down_pres);
                return;
            default:
                return;
        }
    }
}
