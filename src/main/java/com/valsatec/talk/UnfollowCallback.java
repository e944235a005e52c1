package com.valsatec.talk;

import com.a.a.a_2;
import com.a.a.e_2;
import com.valsatec.http.TextResponseHandler;

class UnfollowCallback extends TextResponseHandler {
    final TalkHeader header;

    UnfollowCallback(TalkHeader header) {
        this.header = header;
    }

    /**
     * Mirrors FollowCallback: only error_no "0" with data.flag "1" clears the follow state.
     */
    @Override
    protected void onSuccess(String content) {
        e_2 jsonObject = a_2.b(content);
        String errorNo = jsonObject.w("error_no");
        if ("0".equals(errorNo)) {
            e_2 data = jsonObject.d("data");
            String flag = data.w("flag");
            if ("1".equals(flag)) {
                header.followView.setText("关注");
                // Clearing is_follow makes the next click send a follow request again.
                header.talkBean.setIs_follow(false);
                header.showToast("取消关注成功");
            }
        } else {
            String errorMsg = jsonObject.w("error_msg");
            header.showToast(errorMsg);
        }
    }

    @Override
    protected void onFailure(String errorMsg) {
        // A failed request only shows the message and leaves the button and bean unchanged.
        header.showToast(errorMsg);
    }
}
