/*
 * Handles the text reply to an unfollow request. When error_no is "0" and data.flag is "1", it
 * clears the topic's follow state, resets the label to "关注" and shows a toast. A nonzero error_no
 * shows the server's message.
 */
package com.valsatec.talk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.http.TextResponseHandler;

class UnfollowCallback extends TextResponseHandler {
    final TalkHeader header;

    UnfollowCallback(TalkHeader header) {
        this.header = header;
    }

    @Override
    protected void onSuccess(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        String errorNo = jsonObject.getString("error_no");
        if ("0".equals(errorNo)) {
            JSONObject data = jsonObject.getJSONObject("data");
            String flag = data.getString("flag");
            if ("1".equals(flag)) {
                header.followView.setText("关注");
                header.talkBean.setIs_follow(false);
                header.showToast("取消关注成功");
            }
        } else {
            String errorMsg = jsonObject.getString("error_msg");
            header.showToast(errorMsg);
        }
    }

    /**
     * A transport failure only shows a toast; the label and talkBean stay as they were.
     */
    @Override
    protected void onFailure(String errorMsg) {
        header.showToast(errorMsg);
    }
}
