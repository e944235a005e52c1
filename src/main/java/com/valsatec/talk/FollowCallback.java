/*
 * Handles the text reply to a follow request: when error_no is "0" and data.flag is "1", it marks
 * the header's topic as followed, relabels the follow button and shows a toast. A nonzero
 * error_no, or a transport failure, shows the server's message instead.
 */
package com.valsatec.talk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.http.TextResponseHandler;

class FollowCallback extends TextResponseHandler {
    final TalkHeader header;

    FollowCallback(TalkHeader header) {
        this.header = header;
    }

    @Override
    protected void onSuccess(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        String errorNo = jsonObject.getString("error_no");
        if ("0".equals(errorNo)) {
            JSONObject data = jsonObject.getJSONObject("data");
            String flag = data.getString("flag");
            // With error_no "0" but a flag other than "1", nothing changes and no toast appears.
            if ("1".equals(flag)) {
                header.followView.setText("已关注");
                header.talkBean.setIs_follow(true);
                header.showToast("添加关注成功");
            }
        } else {
            String errorMsg = jsonObject.getString("error_msg");
            header.showToast(errorMsg);
        }
    }

    @Override
    protected void onFailure(String errorMsg) {
        header.showToast(errorMsg);
    }
}
