package com.valsatec.talk;

import com.a.a.a_2;
import com.a.a.e_2;
import com.valsatec.http.TextResponseHandler;

class FollowCallback extends TextResponseHandler {
    final TalkHeader header;

    FollowCallback(TalkHeader header) {
        this.header = header;
    }

    /**
     * Only error_no "0" with data.flag "1" changes state. Any other flag leaves the button and
     * bean unchanged and shows no toast.
     */
    @Override
    protected void onSuccess(String content) {
        e_2 jsonObject = a_2.b(content);
        String errorNo = jsonObject.w("error_no");
        if ("0".equals(errorNo)) {
            e_2 data = jsonObject.d("data");
            String flag = data.w("flag");
            if ("1".equals(flag)) {
                header.followView.setText("已关注");
                // The bean is updated along with the text so that the next click sends an
                // unfollow.
                header.talkBean.setIs_follow(true);
                header.showToast("添加关注成功");
            }
        } else {
            String errorMsg = jsonObject.w("error_msg");
            header.showToast(errorMsg);
        }
    }

    @Override
    protected void onFailure(String errorMsg) {
        // A failed request only shows the message and leaves the follow state as it was.
        header.showToast(errorMsg);
    }
}
