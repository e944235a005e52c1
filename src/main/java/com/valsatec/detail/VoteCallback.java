/*
 * Completes a vote sent by voteArticle. When the server's error_no is "0", it records the vote in
 * the detail info and posts message 1 or 2 to the helper's handler, which swaps the icon.
 */
package com.valsatec.detail;

import com.component.network.http.ResponseListener;

import java.util.List;

class VoteCallback implements ResponseListener {
    final DetailHeaderHelper host;
    final String voteType;

    VoteCallback(DetailHeaderHelper helper, String type) {
        host = helper;
        voteType = type;
    }

    @Override
    public void onSuccess(List<String> list, String str) {
        Object errorNo = com.alibaba.fastjson.JSON.parseObject(str).get("error_no");
        if ("0".equals(errorNo)) {
            // Any type other than "1" is recorded as a down vote.
            if ("1".equals(voteType)) {
                host.detailInfo.setUser_is_up("1");
            } else {
                host.detailInfo.setUser_is_down("1");
            }
            // Type "1" becomes message 1 and type "2" becomes message 2, which match
            // VoteIconHandler's cases.
            host.handler.sendEmptyMessage(Integer.valueOf(voteType).intValue());
        }
    }

    /**
     * A failure leaves the flags and icons unchanged, so the user can tap again.
     */
    @Override
    public void onFailure(List<String> list, String str) {
    }
}
